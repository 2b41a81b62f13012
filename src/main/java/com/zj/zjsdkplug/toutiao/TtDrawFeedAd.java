/*
 * Loads draw-feed express ads and hands them out wrapped. loadAd() requests up to three ads at a
 * size taken from config or from a screen-based default. onNativeExpressAdLoad() stores the list,
 * sets loaded and reports to loadCallback. getExpressAds() then wraps each stored ad in a
 * TtExpressAdWrapper, whose callers start the rendering themselves.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdkplug.base.ad.DrawAdBase;
import com.zj.zjsdkplug.config.BannerSizeConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.DrawAdParams;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TtDrawFeedAd extends DrawAdBase implements TTAdNative.NativeExpressAdListener {
    private List<TTNativeExpressAd> expressAds;

    public TtDrawFeedAd(AdContext context, Activity activity, AdRequest request, DrawAdParams eventListener, BannerSizeConfig config) {
        super(context, activity, request, eventListener, config);
    }

    /**
     * Returns [width, height] in dp: the configured size if one is set, else 1080 by 1920 pixels
     * converted with the display density.
     */
    private int[] getAdSize() {
        int[] size = new int[2];
        ZjSize zSize = config.size;
        if (zSize != null) {
            size[0] = zSize.getWidth();
            size[1] = zSize.getHeight();
        } else {
            float density = activity.getResources().getDisplayMetrics().density;
            size[0] = DisplayUtils.pxToDpWithDensity(density, 1080);
            size[1] = DisplayUtils.pxToDpWithDensity(density, 1920);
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

        // Counts above 3 are capped, so a configured 5 requests 3; lower values pass through
        // unchanged.
        int count = Math.min(config.count, 3);
        int[] size = getAdSize();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(size[0], size[1])
                .setAdCount(count)
                .build();
        adNativeLoader.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public List<ZjExpressFeedFullVideoAd> getExpressAds() {
        // Each call builds new wrappers over the same SDK ads, so two calls give two distinct
        // wrapper objects for each ad. expressAds is set only by a successful load.
        List<ZjExpressFeedFullVideoAd> ads = new ArrayList<>();
        for (TTNativeExpressAd item : expressAds) {
            ads.add(new TtExpressAdWrapper(item));
        }
        return ads;
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            expressAds = ads;
            // The list and loaded are set before onAdLoaded, so getExpressAds() works inside that
            // callback.
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 99879, "没有拉取到广告");
        }
    }
}
