/*
 * loadAd() requests one to three express ads, and onNativeExpressAdLoad() stores the list and
 * reports success to loadCallback before any rendering. getAds() renders every stored ad with this
 * object as its listener and wraps each one in a TtNativeAdWrapper. showAd() renders the first
 * stored ad into container with a dislike callback. Events from all of these ads arrive at the
 * same methods here, so listener is told of each show, click or close without being told which ad
 * it came from.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdkplug.base.ad.BaseFeedNativeAd;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FeedAdParams;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Native feed adapter. It loads up to three express ads, which are either handed out through
 * getAds() or shown one at a time in container through showAd().
 */
public class TtNativeFeedAd extends BaseFeedNativeAd implements TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * The list from the last successful load, read by getAds() and showAd().
     */
    private List<TTNativeExpressAd> expressAds;
    /**
     * The ad last rendered by showAd(), kept so that a different one can be destroyed on the next
     * call.
     */
    private TTNativeExpressAd expressAd;

    public TtNativeFeedAd(AdContext context, Activity activity, AdRequest request, FeedAdParams eventListener, ViewGroup container, FullScreenConfig config) {
        super(context, activity, request, eventListener, container, config);
    }

    /**
     * Only an explicit size fills the array; without one, both entries stay 0.
     */
    private float[] getAdSize() {
        float[] size = new float[2];
        ZjSize zSize = config.size;
        if (zSize != null) {
            size[0] = zSize.getWidth();
            size[1] = zSize.getHeight();
        }
        return size;
    }

    @Override
    public void loadAd() {
        loaded = false;
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        if (adNativeLoader == null) {
            loadCallback.onAdLoadError(request, 999985, "SDK初始化未完成");
            return;
        }

        // A count of 0 becomes 1 and values above 3 are capped: 0 gives 1, 2 gives 2 and 7 gives
        // 3.
        final int count = (config.count == 0 ? 1 : Math.min(config.count, 3));
        final float[] size = getAdSize();
        // Only the width from getAdSize() is used; the height is sent as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setAdCount(count) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(size[0], 0) //期望模板广告view的size,单位dp
                .build();
        adNativeLoader.loadNativeExpressAd(adSlot, this);
    }

    @Override
    public List<ZjNativeAd> getAds() {
        List<ZjNativeAd> ads = new ArrayList<>();
        for (TTNativeExpressAd item : expressAds) {
            // Rendering starts here with this object as listener, so each ad's render results
            // arrive at onRenderSuccess and onRenderFail below.
            item.setExpressInteractionListener(this);
            item.render();
            ads.add(new TtNativeAdWrapper(activity, item));
        }
        return ads;
    }

    @Override
    public void showAd() {
        // The ad from the previous showAd() is destroyed before rendering, unless it is the one shown
        // again. showAd() always renders expressAds.get(0).
        if (expressAd != null && expressAd != expressAds.get(0)) {
            expressAd.destroy();
        }

        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        expressAd = expressAds.get(0);
        expressAd.setExpressInteractionListener(this);
        expressAd.setDislikeCallback(activity, this);
        expressAd.render();
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            expressAds = ads;
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 99879, "没有拉取到广告");
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // A dislike clears and hides container before telling listener that the ad closed.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        listener.onAdClose(request);
    }

    @Override
    public void onAdShow(View view, int type) {
        listener.onAdShow(request);
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.onAdClick(request);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The rendered view is added to container only when config.count is 0; with any other
        // configured count, the view is not placed here.
        if (config.count == 0) {
            container.addView(view);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Loading has already been reported as successful, so a render failure goes to listener as
        // a show-time error rather than to loadCallback.
        listener.onAdError(request, code, msg, true);
    }
}
