// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspSplashAdListener {
    void onSplashAdLoaded();

    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdSkip();

    void onSplashAdTickOver();

    void onSplashAdDismissed();

    void onSplashAdTimeOut();

    void onSplashAdError(ZjDspAdError error);
}
