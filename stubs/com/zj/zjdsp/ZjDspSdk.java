// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public class ZjDspSdk {
    private static String appId;

    public static void init(Context context, String sdkKey, String sdkVersion, String appId) {
        ZjDspSdk.appId = appId;
    }

    public static boolean hasInit() {
        return appId != null;
    }

    public static String appId() {
        return appId;
    }

    // Stand-in helpers shared by the ad classes: the error a load of posId gets (null when it can
    // be answered) and the main-thread poster.
    public static ZjDspAdError loadError(String posId) {
        if (!hasInit()) return new ZjDspAdError(1001, "DSP SDK not initialized");
        return TextUtils.isEmpty(posId) ? new ZjDspAdError(1002, "posId is empty") : null;
    }

    public static final Handler MAIN = new Handler(Looper.getMainLooper());
}
