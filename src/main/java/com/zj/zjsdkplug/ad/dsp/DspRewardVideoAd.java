/*
 * Wraps a DSP reward-video ad for the plugin's reward-ad base. loadAd creates one reward ad on
 * first use and applies the user id, reward amount and reward name from the config before each
 * load. Load success is reported only from the video-cached callback, which also sets loaded.
 * showAd checks loaded, reports show start and then shows. Playback, reward, click and close
 * events go to listener, load errors go to loadCallback, and show errors go to listener.
 */
package com.zj.zjsdkplug.ad.dsp;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspRewardVideoAd;
import com.zj.zjdsp.ad.ZjDspRewardVideoAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdkplug.base.ad.RewardAdBase;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * RewardVideoAd
 */
public class DspRewardVideoAd extends RewardAdBase implements ZjDspRewardVideoAdListener {

    /**
     * Created on the first load and reused, while the reward settings are reapplied on every load.
     */
    private ZjDspRewardVideoAd rewardVideoAd;


    public DspRewardVideoAd(AdContext adContext, Activity activity, AdRequest request, RewardAdCallback callback, RewardConfig config) {
        super(adContext, activity, request, callback, config);
    }


    @Override
    public void loadAd() {
        if (rewardVideoAd == null) {
            rewardVideoAd = new ZjDspRewardVideoAd(activity, this, loadCallback.appId, request.posId);
        }

        // These setters run on each call, before loadAd, so config changes take effect on the next
        // load.
        rewardVideoAd.setUserId(config.userId);
        rewardVideoAd.setRewardAmount(config.rewardCount);
        rewardVideoAd.setRewardName(config.rewardName);

        rewardVideoAd.loadAd();
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd != null && loaded) {
            // onAdShowStart is reported before control passes to the DSP ad.
            listener.onAdShowStart(request);
            rewardVideoAd.showAD(activity);
        } else {
            listener.onAdError(request, 999001, "成功加载广告后再进行广告展示！", true);
        }
    }

    @Override
    public void showAd() {
        // The no-argument variant shows with the activity this object was constructed with.
        showAd(activity);
    }

    @Override
    public void onRewardVideoAdClick() {
        listener.onAdClick(request);
    }

    @Override
    public void onRewardVideoAdClose() {
        listener.onAdClose(request);
    }

    @Override
    public void onRewardVideoAdError(ZjDspAdError error) {
        // Errors here are treated as load failures, while errors during display arrive through
        // onRewardVideoAdShowError instead.
        loadCallback.onAdLoadError(request, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRewardVideoAdExpose() {

    }

    @Override
    public void onRewardVideoAdLoaded(String s) {

    }

    @Override
    public void onRewardVideoAdReward(String s) {
        // The reward argument is not passed on; listener only learns which request earned a
        // reward.
        listener.onAdReward(request);
    }

    @Override
    public void onRewardVideoAdShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onRewardVideoAdShowError(ZjDspAdError error) {
        listener.onAdError(request, error.getErrorCode(), error.getErrorMsg(), true);
    }

    @Override
    public void onRewardVideoAdVideoCached() {
        // Load success is signalled only once the video is cached, which is also what unlocks
        // showAd.
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onRewardVideoAdVideoComplete() {
        listener.onAdVideoComplete(request);
    }


}
