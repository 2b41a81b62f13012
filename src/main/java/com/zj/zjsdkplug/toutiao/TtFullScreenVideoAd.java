/*
 * Loads and shows one full-screen video ad through the SDK. loadAd() resets the state and requests
 * a portrait ad. The ad counts as loaded only when onFullScreenVideoCached(ad) delivers it, and
 * that callback also reports to loadCallback. showAd() displays the ad once and drops the
 * reference, and the SDK's show, bar click, close and completion events are forwarded to listener.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zj.zjsdkplug.base.ad.BaseFullScreenAd;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FullScreenAdParams;
import com.zj.zjsdkplug.core.ad.AdRequest;

public class TtFullScreenVideoAd extends BaseFullScreenAd implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Holds the cached ad from the load until its single showing.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public TtFullScreenVideoAd(AdContext context, Activity activity, AdRequest request, FullScreenAdParams eventListener, BaseConfig config) {
        super(context, activity, request, eventListener, config);
    }

    @Override
    public void loadAd() {
        loaded = false;
        shown = false;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (adNative == null) {
            loadCallback.onAdLoadError(request, 999985, "SDK初始化未完成");
            return;
        }

        // The accepted express size is fixed at 1 by 1; no size from config is used here.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1, 1)
                .setOrientation(1); // portrait
        AdSlot adSlot = builder.build();
        adNative.loadFullScreenVideoAd(adSlot, this);
    }

    @Override
    public void showAd() {
        if (fullScreenAd != null && loaded) {
            if (!shown) {
                // The interaction listener is attached just before showing, so this showing's
                // events reach listener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(this);
                fullScreenAd.showFullScreenVideoAd(activity);
                // After the first show fullScreenAd is null, so a repeat showAd() takes the
                // not-loaded branch (999001) until loadAd() succeeds again.
                fullScreenAd = null;
                shown = true;
            } else {
                listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
            }
        } else {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
        }
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    /**
     * Nothing happens here; loaded becomes true only in onFullScreenVideoCached(ad), after caching
     * finishes.
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // A null cached ad is reported as a load error, and loaded stays false.
        if (ad != null) {
            this.fullScreenAd = ad;
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 99879, "没有拉取到广告");
        }
    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onAdShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onAdVideoBarClick() {
        listener.onAdClick(request);
    }

    @Override
    public void onAdClose() {
        listener.onAdClose(request);
    }

    @Override
    public void onVideoComplete() {
        listener.onAdVideoComplete(request);
    }

    @Override
    public void onSkippedVideo() {

    }
}
