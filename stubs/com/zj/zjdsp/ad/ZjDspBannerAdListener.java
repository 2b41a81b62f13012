// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspBannerAdListener {
    void onBannerAdLoaded();

    void onBannerAdLoadFailed(ZjDspAdError error);

    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClosed();
}
