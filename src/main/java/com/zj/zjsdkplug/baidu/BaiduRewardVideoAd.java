package com.zj.zjsdkplug.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.zj.zjsdkplug.base.ad.RewardAdBase;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.core.model.AdRequest;

/**
 * Reward video. A successful load is reported only when the video has finished caching, not from
 * onAdLoaded.
 */
public class BaiduRewardVideoAd extends RewardAdBase implements RewardVideoAd.RewardVideoAdListener {

    private final RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAd(AdContext adContext, Activity activity, AdRequest adRequest,
                              RewardAdCallback fullScreenVideoAdListener, RewardConfig rewardConfig) {
        super(adContext, activity, adRequest, fullScreenVideoAdListener, rewardConfig);
        rewardVideoAd = new RewardVideoAd(activity, adRequest.posId, this, false);
    }

    /**
     * Both the local videoReady flag and the SDK's isReady() must be true. Otherwise 999001 is
     * reported and nothing plays.
     */
    private boolean canShow() {
        if(!videoReady || rewardVideoAd == null || !rewardVideoAd.isReady()){
            rewardCallback.onAdError(adRequest, 999001, "成功加载广告后再进行广告展示！", true);
            return false;
        }
        return true;
    }

    @Override
    public void load() {
        videoReady = false;
        // The policy is set only when download confirm is on. Otherwise the SDK instance keeps its
        // current policy.
        if(adRequest.setting.isDownloadConfirm()) rewardVideoAd.setDownloadAppConfirmPolicy(2);
        rewardVideoAd.load();
    }

    @Override
    public void show() {
        if (canShow()) {
            // onShowStart is sent before the SDK show call.
            rewardCallback.onShowStart(adRequest);
            rewardVideoAd.show();
        }
    }

    @Override
    public void onAdShow() {
        rewardCallback.onAdShow(adRequest);
    }

    @Override
    public void onAdClick() {
        rewardCallback.onAdClick(adRequest);
    }

    @Override
    public void onAdClose(float v) {
        rewardCallback.onAdClose(adRequest);
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Only this callback sets videoReady, which show() requires.
        videoReady = true;
        loadCallback.onAdLoaded(adRequest, this);
    }

    @Override
    public void onVideoDownloadFailed() {
        loadCallback.onAdLoadError(adRequest, 10000, "视频缓存失败，请重新加载");

    }

    @Override
    public void playCompletion() {
        rewardCallback.onVideoComplete(adRequest);
    }

    @Override
    public void onAdSkip(float v) {
        // A skip is reported as a close, so listeners get onAdClose for both skip and normal
        // close.
        rewardCallback.onAdClose(adRequest);
    }

    @Override
    public void onAdFailed(String s) {
        loadCallback.onAdLoadError(adRequest, 10000, s);

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onRewardVerify(boolean b) {
        // A reward is reported for either value of the verify flag.
        rewardCallback.onReward(adRequest);
    }

}
