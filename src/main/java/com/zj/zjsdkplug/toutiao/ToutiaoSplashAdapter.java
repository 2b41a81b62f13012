/*
 * Loads a TTAdSdk splash ad sized to the container and adds its view to a container when shown.
 * Sizes fall back to the screen in dp and 1080 by 1920 pixels when the container is not measured.
 * The SDK timeout scales with config.level. Load results and the timeout go to loadCallback, and
 * display events go to listener.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zj.zjsdkplug.base.ad.SplashAdBase;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.DisplayUtils;

public class ToutiaoSplashAdapter extends SplashAdBase implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    private TTSplashAd splashAd;

    public ToutiaoSplashAdapter(AdContext adContext, Activity activity, AdRequest request, SplashAdCallback callback, ViewGroup container, LevelConfig config) {
        super(adContext, activity, request, callback, container, config);
    }

    @Override
    public void loadAd() {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (ttAdNative == null) {
            loadCallback.onAdLoadError(request, 999985, "SDK初始化未完成");
            return;
        }
        // 获取尺寸
        float expressWidth = DisplayUtils.getScreenWidthDp(activity);
        float expressHeight = DisplayUtils.getScreenHeightDp(activity);
        int wpx = 1080;
        int hpx = 1920;
        if (container != null) {
            int w = container.getWidth();
            if (w != 0) {
                //开屏广告尺寸为写入的布局尺寸
                expressWidth = DisplayUtils.pxToDp(activity, w);
                wpx = w;
            }
            int h = container.getHeight();
            if (h != 0) {
                expressHeight = DisplayUtils.pxToDp(activity, h);
                hpx = h;
            }
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(wpx, hpx)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();

        loaded = false;
        // config.level is read as seconds, e.g. level 3 gives a 3000 ms SDK timeout.
        int timeout = config.level * 1000;
        ttAdNative.loadSplashAd(adSlot, this, timeout);
    }

    @Override
    public void showAd(ViewGroup container) {
        // Stored even if null, replacing the container used for sizing.
        this.container = container;
        // 展示
        View view = splashAd.getSplashView();
        if (container == null) {
            listener.onAdError(request, 30005, "container must not be null", true);
            return;
        }

        if (view != null) {
            splashAd.setSplashInteractionListener(this);
            // Existing children are removed so the splash view is the container's only content.
            container.removeAllViews();
            container.addView(view);
        } else {
            listener.onAdError(request, 30006, "getSplashView() == null", true);
        }
    }


    // 广告点击事件监听
    public void onAdClicked(View view, int i) {
        listener.onAdClick(request);
    }

    // 广告显示事件监听
    public void onAdShow(View view, int i) {
        listener.onAdShow(request);
    }

    // 广告跳过事件监听
    public void onAdSkip() {
        listener.onAdSkip(request);
    }

    // 广告倒计时结束事件监听
    public void onAdTimeOver() {
        listener.onAdTickOver(request);
    }

    /**
     * SDK load failures go to loadCallback with the SDK's own code and message.
     */
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad fails the load with 99879 ("no ad fetched").
        if (ttSplashAd == null) {
            loadCallback.onAdLoadError(request, 99879, "没有拉取到广告");
            return;
        }
        this.splashAd = ttSplashAd;
        loadCallback.onAdLoaded(request, this);
    }

    public void onTimeout() {
        // A timeout is reported as its own load error, code 4004.
        loadCallback.onAdLoadError(request, 4004, "onTimeout");
    }
}
