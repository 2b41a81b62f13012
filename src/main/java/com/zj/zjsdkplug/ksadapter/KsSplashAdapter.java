/*
 * Adapts the KsAdSDK splash screen ad to SplashAdBase. loadAd requests a splash ad for the numeric
 * posId, and onSplashScreenAdLoad stores it and reports to loadCallback. showAd then puts the ad's
 * view into the given container. Load failures go to loadCallback, while display errors and show,
 * click, skip and tick-over events go to listener, each tagged with request. showAd needs a
 * successful load first, otherwise it reports error 40004.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zj.zjsdkplug.base.ad.SplashAdBase;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public class KsSplashAdapter extends SplashAdBase implements KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {

    /**
     * Assigned only by onSplashScreenAdLoad and null until a load delivers an ad.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdapter(AdContext adContext, Activity activity, AdRequest request, SplashAdCallback splashCallback, ViewGroup container, LevelConfig levelConfig) {
        super(adContext, activity, request, splashCallback, container, levelConfig);
    }

    /**
     * 展示广告
     *
     * @param container 广告容器
     */
    @Override
    public void showAd(ViewGroup container) {

        if (splashAd == null) {
            listener.onAdError(request, 40004, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        if (container == null) {
            listener.onAdError(request, 40005, "container must not be null", true);
            return;
        }
        // The container passed to showAd replaces the one given to the constructor.
        this.container = container;
        // This adapter is passed as interaction listener, so the returned view reports its show,
        // click, skip and end events here.
        View view = splashAd.getView(activity, this);
        // Earlier children are removed so the splash view is the only child, and it fills the
        // container in both directions.
        container.removeAllViews();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        container.addView(view);
    }


    /**
     * 加载广告
     */
    @Override
    public void loadAd() {

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // No load manager means the SDK is not ready, so the load fails with 999988 at once.
        if (loadManager == null) {
            loadCallback.onAdLoadError(request, 999988, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210");
            return;
        }
        long posId;
        try {
            // A posId that cannot be parsed as a long, such as an empty string, fails with 999987
            // before any request.
            posId = Long.parseLong(request.posId);
        } catch (NumberFormatException e) {
            loadCallback.onAdLoadError(request, 999987, "posId\u89e3\u6790\u5f02\u5e38");
            return;
        }
        loadManager.loadSplashScreenAd(new KsScene.Builder(posId).build(), this);
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        // Stored as delivered. A null ad fails the load, so the waterfall goes on.
        splashAd = ksSplashScreenAd;
        if (splashAd == null) {
            loadCallback.onAdLoadError(request, 999005, "load success but ret is null");
            return;
        }
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onError(int code, String msg) {
        loadCallback.onAdLoadError(request, code, msg);
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onAdShowError(int code, String msg) {
        // Display failures go to listener, while load failures in onError go to loadCallback.
        listener.onAdError(request, code, msg, true);
    }

    @Override
    public void onAdShowStart() {
        listener.onAdShow(request);
    }

    @Override
    public void onAdShowEnd() {
        // The end of the splash display is reported to listener as tick-over.
        listener.onAdTickOver(request);
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onSkippedAd() {
        listener.onAdSkip(request);
    }
}
