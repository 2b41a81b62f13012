/*
 * Loads a full-screen video from TTAdSdk and plays it once. loadAd builds the slot and the SDK
 * calls back into this object; the ad counts as loaded only in the cached callback, which reports
 * to loadCallback. showAd registers the interaction listener, plays the video and drops the
 * reference, and the SDK's interaction callbacks are forwarded to listener.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

public class ToutiaoFullScreenAdapter extends BaseFeedAd implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Held from the cached callback until showAd plays it, then set to null.
     */
    private TTFullScreenVideoAd ad;

    public ToutiaoFullScreenAdapter(AdContext adContext, Activity activity, AdRequest adRequest, FeedAdListener feedAdListener, BaseConfig baseConfig) {
        super(adContext, activity, adRequest, feedAdListener, baseConfig);
    }

    @Override
    public void loadAd() {
        // Resetting the flags keeps a reused adapter from showing until a new video is cached.
        shown = false;
        loaded = false;

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Without an ad native there is nothing to request, so the load fails with 999985 (SDK
        // initialization not finished).
        if (ttAdNative == null) {
            loadCallback.onAdLoadError(request, 999985, "SDK初始化未完成");
            return;
        }


        // The request's posId is the SDK code id, with deep links on, orientation 1 and a 500 by
        // 500 express size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setExpressViewAcceptedSize(500f, 500f)
                .build();

        ttAdNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void showAd(boolean muted) {
        // Showing before the cached callback, or after the ad was cleared, fails with 999001.
        if (ad == null || loaded == false) {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
            return;
        }
        if (!shown) {
            ad.setFullScreenVideoAdInteractionListener(this);
            ad.showFullScreenVideoAd(activity);
            // Clearing ad and setting shown makes a second showAd fail with 999002 until the ad is
            // loaded again.
            this.ad = null;
            this.shown = true;
        } else {
            listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
        }
    }

    /**
     * Ignored; the adapter waits for the cached callback so it only reports an ad that can play.
     */
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // do nothing
    }

    public void onFullScreenVideoCached() {
        // do nothing
    }

    /**
     * A non-null ad marks the load successful; a null one fails with 99879 ("no ad fetched").
     */
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (ttFullScreenVideoAd != null) {
            this.ad = ttFullScreenVideoAd;
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 99879, "没有拉取到广告");
        }
    }


    //=== 广告回调 ===
    // 广告关闭
    public void onAdClose() {
        listener.onAdClose(request);
    }

    // 广告展示
    public void onAdShow() {
        listener.onAdShow(request);
    }

    // 广告点击
    public void onAdVideoBarClick() {
        listener.onAdClick(request);
    }

    // 广告跳过
    public void onSkippedVideo() {

    }

    // 视频播放完毕
    public void onVideoComplete() {

    }

    /**
     * 广告加载失败回调
     */
    public void onError(int code, String message) {
        // Load failures go to loadCallback, while show-time errors go to listener.
        loadCallback.onAdLoadError(request, code, message);
    }

}
