// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

public interface ZjDspNativeAdListener {
    void onAdShow(ZjDspNativeAd ad);

    void onAdClicked(ZjDspNativeAd ad);

    void onAdDismissed(ZjDspNativeAd ad);

    void onAdFail(ZjDspNativeAd ad, ZjDspAdError error);
}
