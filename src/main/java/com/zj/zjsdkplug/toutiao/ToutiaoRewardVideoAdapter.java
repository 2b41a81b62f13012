/*
 * Requests a rewarded video from TTAdSdk for the request's posId and the configured user id, and
 * keeps it once the SDK reports it cached. The interaction listener is attached at cache time,
 * showAd plays the video once and drops it, and only a verified reward produces onAdReward.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zj.zjsdkplug.base.ad.RewardAdBase;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * Rewarded video adapter. The load outcome goes to loadCallback; playback and reward events go to
 * listener.
 */
public class ToutiaoRewardVideoAdapter extends RewardAdBase implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Set in onRewardVideoCached and set back to null by showAd after playing.
     */
    private TTRewardVideoAd rewardAd;
    /**
     * Stops a second showAd on the same load; reset by loadAd and onRewardVideoCached.
     */
    private boolean shown;

    public ToutiaoRewardVideoAdapter(AdContext adContext, Activity activity, AdRequest request, RewardAdCallback callback, RewardConfig config) {
        super(adContext, activity, request, callback, config);
    }

    //=== 控制实现 ===

    @Override
    public void loadAd() {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Without an ad native the load fails with 999985 (SDK initialization not finished).
        if (ttAdNative == null) {
            loadCallback.onAdLoadError(request, 999985, "SDK初始化未完成");
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(config.userId)
                .setOrientation(1)
                .build();

        // The flags are reset just before the request, so an old video cannot be shown while a new
        // one is loading.
        loaded = false;
        shown = false;
        try {
            ttAdNative.loadRewardVideoAd(adSlot, this);
        } catch (Exception e) {
            loadCallback.onAdLoadError(request, 999995, "加载失败");
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Not loaded, no video and already shown all fail with the same code 999001.
        if (!loaded || rewardAd == null || shown) {
            listener.onAdError(request, 999001, "请先加载广告", true);
            return;
        }

        // onAdShowStart fires before playback starts; onAdShow follows from the SDK.
        listener.onAdShowStart(request);
        // An explicit activity takes precedence; null falls back to the one given to the
        // constructor.
        rewardAd.showRewardVideoAd(activity != null ? activity : this.activity);
        rewardAd = null;
        shown = true;
    }

    @Override
    public void showAd() {
        // Plays in the activity the adapter was constructed with.
        showAd(activity);
    }


    //=== 广告回调 ===
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
    }

    /**
     * 广告加载成功
     *
     * @param ttRewardVideoAd
     */
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        if (ttRewardVideoAd == null) {
            loadCallback.onAdLoadError(request, 99879, "广告为空");
            return;
        }
        this.rewardAd = ttRewardVideoAd;
        this.shown = false;
        this.loaded = true;

        // Attached at cache time, so interaction events are routed to this adapter before showAd
        // runs.
        this.rewardAd.setRewardAdInteractionListener(this);

        loadCallback.onAdLoaded(request, this);

    }

    public void onRewardVideoCached() {

    }

    public void onAdShow() {
        listener.onAdShow(request);
    }


    public void onAdVideoBarClick() {
        listener.onAdClick(request);
    }

    public void onAdClose() {
        listener.onAdClose(request);
    }

    public void onVideoComplete() {
        listener.onAdVideoComplete(request);
    }

    /**
     * A playback failure goes to listener with isSkip true, because the load has already
     * succeeded.
     */
    public void onVideoError() {
        listener.onAdError(request, 999994, "onVideoError", true);
    }

    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    /**
     * Only a passed verification reaches listener.onAdReward; a failed one produces no event.
     */
    public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {
        // 奖励校验结果
        if (verify) {
            // 校验通过
            listener.onAdReward(request);
        }
    }

    public void onSkippedVideo() {

    }
}
