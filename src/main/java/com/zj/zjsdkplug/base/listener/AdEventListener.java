package com.zj.zjsdkplug.base.listener;

import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * Events of one ad, from its start to its close.
 */
public interface AdEventListener {
    void onAdStart(AdRequest request);

    void onAdError(AdRequest request, int code, String msg, boolean isSkip);

    void onAdLoaded(AdRequest request, AdLoadResult result);

    void onAdShow(AdRequest request);

    void onAdClick(AdRequest request);

    void onAdClose(AdRequest request);
}
