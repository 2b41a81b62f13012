/*
 * Adapts the KsAdSDK reward video to the RewardAdBase contract. loadAd asks the SDK's load manager
 * for a reward video, using a KsScene built from the numeric posId, and onRewardVideoAdLoad or
 * onError report the outcome through loadCallback. The first ad of a loaded list is kept in
 * rewardVideoAd. showAd then plays it with this object as interaction listener, so playback,
 * reward, click and close events are forwarded to listener with the same request. loadAd must run
 * first, and showing without an enabled ad reports an error instead.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zj.zjsdkplug.base.ad.RewardAdBase;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

/**
 * 快手激励视频广告适配器
 */
public class KsRewardVideoAdapter extends RewardAdBase implements
        KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {


    /**
     * Holds the ad from the last successful load; loadAd clears it first so a failed reload leaves
     * nothing to show.
     */
    private KsRewardVideoAd rewardVideoAd = null;

    public KsRewardVideoAdapter(AdContext adContext, Activity activity, AdRequest request, RewardAdCallback rewardCallback, RewardConfig config) {
        super(adContext, activity, request, rewardCallback, config);
    }

    /**
     * 获取 Ecpm 价格
     */
    @Override
    public int getEcpm() {
        // Returns 0 when nothing is loaded, because the null dereference is caught, and also when
        // the SDK call throws.
        int ecpm = 0;
        try {
            ecpm = rewardVideoAd.getECPM();
        } catch (Exception e) {
        }
        return ecpm;
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd() {
        showRewardVideo();
    }

    @Override
    public void onError(int code, String msg) {
        loadCallback.onAdLoadError(request, code, msg);
    }


    /**
     * 展示激励视频广告
     */
    private void showRewardVideo() {
        // isAdEnable is checked along with null, so an ad the SDK no longer considers playable is
        // refused with error 999001 instead of being shown.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            listener.onAdShowStart(request);
            // Registered before showRewardVideoAd so the first playback callbacks already reach
            // this adapter.
            rewardVideoAd.setRewardAdInteractionListener(this);
            // Video sound is switched on or off by config.enabled.
            rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(config.enabled).build());
        } else {
            listener.onAdError(request, 999001, "\u6682\u65e0\u53ef\u7528\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0", true);
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        rewardVideoAd = null;
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A null load manager means the SDK was not initialised, so the load fails at once with
        // 999988 and no request is made.
        if (loadManager == null) {
            loadCallback.onAdLoadError(request, 999988, "SDK\u521d\u59cb\u5316\u5f02\u5e38");
            return;
        }
        long posId;
        try {
            // posId must parse as a long, e.g. "1234"; text such as "abc" or an empty string fails
            // with 999987 before any SDK request.
            posId = Long.parseLong(request.posId);
        } catch (NumberFormatException e) {
            loadCallback.onAdLoadError(request, 999987, "posId\u89e3\u6790\u5f02\u5e38");
            return;
        }
        loadManager.loadRewardVideoAd(new KsScene.Builder(posId).build(), this);
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            // Only the first ad of the list is used; a null or empty list fails the load with
            // 999986.
            rewardVideoAd = list.get(0);
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 999986, "adList is empty");
        }
    }

    @Override
    public void onPageDismiss() {
        listener.onAdClose(request);
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // The SDK's what value is passed on as the error code and extra becomes the message text.
        listener.onAdError(request, what, String.valueOf(extra), true);
    }

    @Override
    public void onVideoPlayEnd() {
        listener.onAdVideoComplete(request);
    }

    @Override
    public void onVideoPlayStart() {
        listener.onAdShow(request);
    }

    @Override
    public void onRewardVerify() {
        listener.onAdReward(request);
    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public void onAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }

}
