/*
 * Wraps a Baidu reward video ad. loadAd() clears loaded, sets download policy 2 when confirm is
 * on, and loads. Only onVideoDownloadSuccess sets loaded and reports onAdLoaded, while
 * onVideoDownloadFailed and onAdFailed report load error 10000. showAd() plays only after
 * canShow() passes, and playback, click, close and verified-reward callbacks are passed on to
 * listener.
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.zj.zjsdkplug.base.ad.RewardAdBase;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.core.ad.AdRequest;

public class BaiduRewardVideoAd extends RewardAdBase implements RewardVideoAd.RewardVideoAdListener {

    private final RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoAd(AdContext adContext, Activity activity, AdRequest adRequest,
                              RewardAdCallback rewardCallback, RewardConfig rewardConfig) {
        super(adContext, activity, adRequest, rewardCallback, rewardConfig);
        // One RewardVideoAd is created per instance and reused by every loadAd() call.
        rewardVideoAd = new RewardVideoAd(activity, adRequest.posId, this, false);
    }

    /**
     * Both the local loaded flag and the SDK's isReady() must be true. Otherwise 999001 is
     * reported and nothing plays.
     */
    private boolean canShow() {
        if(!loaded || rewardVideoAd == null || !rewardVideoAd.isReady()){
            listener.onAdError(request, 999001, "成功加载广告后再进行广告展示！", true);
            return false;
        }
        return true;
    }

    @Override
    public void loadAd() {
        loaded = false;
        // When confirm is off the policy is not touched, so the object keeps whatever it already
        // had.
        if(request.setting.isDownloadConfirm()) rewardVideoAd.setDownloadAppConfirmPolicy(2);
        rewardVideoAd.load();
    }

    @Override
    public void showAd() {
        if (canShow()) {
            // onAdShowStart is sent before the SDK show call.
            listener.onAdShowStart(request);
            rewardVideoAd.show();
        }
    }

    @Override
    public void onAdShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onAdClick() {
        listener.onAdClick(request);
    }

    @Override
    public void onAdClose(float v) {
        listener.onAdClose(request);
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Only this callback sets loaded, which showAd() requires.
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onVideoDownloadFailed() {
        loadCallback.onAdLoadError(request, 10000, "视频缓存失败，请重新加载");

    }

    @Override
    public void playCompletion() {
        listener.onAdVideoComplete(request);
    }

    @Override
    public void onAdSkip(float v) {
    }

    @Override
    public void onAdFailed(String reason) {
        // The failure reason string is passed through unchanged with code 10000.
        loadCallback.onAdLoadError(request, 10000, reason);

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onRewardVerify(boolean verified) {
        // An unverified reward gives no callback at all.
        if (verified) {
            listener.onAdReward(request);
        }
    }

}
