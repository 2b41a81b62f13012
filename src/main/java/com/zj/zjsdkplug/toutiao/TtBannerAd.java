/*
 * Adapts a banner express ad from the SDK to the plugin's banner base. loadAd() checks the
 * container and the SDK, sizes the slot and requests one ad. onNativeExpressAdLoad() configures
 * the first ad and renders it, then onRenderSuccess() stores the view, marks the ad loaded and
 * reports to loadCallback. show() then places that view in container. Failures up to render
 * success go to loadCallback, while show, click and close events go to listener, and every
 * loadAd() resets the loaded and shown flags that gate show() and onAdShow().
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
import com.zj.zjsdkplug.base.ad.BannerAdBase;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.DisplayUtils;

import java.util.List;

public class TtBannerAd extends BannerAdBase implements TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * The single ad kept from the last load; it is destroyed when the user picks a dislike option.
     */
    private TTNativeExpressAd expressAd;
    /**
     * The rendered view stored by onRenderSuccess; show() adds it to container.
     */
    private View adView;

    public TtBannerAd(AdContext context, Activity activity, AdRequest request, AdEventListener eventListener, ViewGroup container, AdBannerConfig config) {
        super(context, activity, request, eventListener, container, config);
    }

    @Override
    public void loadAd() {
        loaded = false;
        shown = false;
        if (container == null) {
            loadCallback.onAdLoadError(request, 999999, "container mush not be null");
            return;
        }

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (adNative == null) {
            loadCallback.onAdLoadError(request, 999985, "SDK初始化未完成");
            return;
        }

        float w = 0;
        float h = 0;
        // An explicit configured size wins. Otherwise the width starts as the screen width and is
        // replaced by the container's width once it is laid out, and the height follows a 640:100
        // ratio. If the container has no width yet, h stays 0.
        if (config.size != null) {
            w = config.size.getWidth();
            h = config.size.getHeight();
        } else {
            w = DisplayUtils.getScreenWidthDp(activity);
            if (container != null && container.getWidth() > 0) {
                w = DisplayUtils.pxToDp(activity, container.getWidth());
                // For example, a container width that pxToDp turns into 360 gives 360 / 6.4 =
                // 56.25, which the cast makes 56.
                h = (int) (w / (640f / 100f));
            }
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, h)
                .build();
        adNative.loadBannerExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int result, String msg, boolean fromUser) {
        // A dislike closes the banner: the listener is told, the view is cleared and the ad
        // destroyed, so loadAd() must run again before show().
        listener.onAdClose(request);
        container.removeAllViews();
        expressAd.destroy();
        loaded = false;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            expressAd = ads.get(0);
            int slideInterval = config.interval;
            // An interval of 0 leaves the ad's slide timing unset. Any other value is clamped to
            // 30..120 seconds, so 10 becomes 30 and 200 becomes 120, and is then sent in
            // milliseconds.
            if (slideInterval != 0) {
                slideInterval = Math.max(slideInterval, 30);
                slideInterval = Math.min(slideInterval, 120);
                expressAd.setSlideIntervalTime(slideInterval * 1000);//毫秒单位
            }
            // Both callbacks are set before render() so that render, show, click and dislike
            // events reach this object.
            expressAd.setExpressInteractionListener(this);
            expressAd.setDislikeCallback(activity, this);
            expressAd.render();
        } else {
            loadCallback.onAdLoadError(request, 99879, "没有拉取到广告");
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onAdShow(View view, int type) {
        // Only the first show after each loadAd() is forwarded. Later onAdShow calls are dropped
        // until loadAd() resets shown.
        if (!shown) {
            listener.onAdShow(request);
            shown = true;
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.onAdClick(request);
    }

    @Override
    public void show() {
        // All three are required: the ad, its rendered view and loaded, which a dislike sets back
        // to false.
        if (expressAd == null || adView == null || !loaded) {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
            return;
        }

        // Old children are removed first, so repeated show() calls leave a single banner view in
        // the container.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(adView);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadCallback.onAdLoadError(request, code, msg);
    }

    @Override
    public void onRenderSuccess(View adView, float width, float height) {
        // loaded is set before onAdLoaded, so a show() made inside that callback places the view.
        this.adView = adView;
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }
}
