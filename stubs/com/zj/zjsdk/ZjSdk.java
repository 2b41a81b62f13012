// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk;

import android.content.Context;

import com.zj.zjsdk.ad.ZjAdError;

public class ZjSdk {
    public static String getSdkVersion(Context context) {
        return "1.0.0";
    }

    public interface ZjSdkInitListener {
        void onSuccess();

        void onFailed(ZjAdError error);
    }
}
