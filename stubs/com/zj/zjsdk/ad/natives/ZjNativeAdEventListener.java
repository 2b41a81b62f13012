// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.ad.natives;

import com.zj.zjsdk.ad.ZjAdError;

public interface ZjNativeAdEventListener {
    void onZjAdShown();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);
}
