/*
 * Adds show-start, exposure, reward and video-complete callbacks to AdEventListener for the
 * rewarded ad adapters.
 */
package com.zj.zjsdkplug.base.listener;

import com.zj.zjsdkplug.core.ad.AdRequest;

public interface RewardAdCallback extends AdEventListener {
    void onAdShowStart(AdRequest request);

    void onAdExpose(AdRequest request);

    void onAdReward(AdRequest request);

    void onAdVideoComplete(AdRequest request);
}
