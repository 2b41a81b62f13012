/*
 * Wraps a DSP splash ad for the plugin's splash base class. loadAd creates one splash ad on first
 * use, with the config's level, and starts loading. showAd renders it into the given container and
 * remembers that container. Load success, load errors and timeouts go to loadCallback. Click,
 * dismiss, show and countdown-end events go to listener.
 */
package com.zj.zjsdkplug.ad.dsp;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspSplashAd;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdkplug.base.ad.SplashAdBase;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * SplashAd
 */
public class DspSplashAd extends SplashAdBase implements ZjDspSplashAdListener {

    private ZjDspSplashAd splashAd;


    public DspSplashAd(AdContext adContext, Activity activity, AdRequest request, SplashAdCallback callback, ViewGroup container, LevelConfig config) {
        super(adContext, activity, request, callback, container, config);
    }


    @Override
    public void loadAd() {
        if (splashAd == null) {
            // The level is passed only when the object is created, so later loads reuse the first
            // level even if the config changes.
            splashAd = new ZjDspSplashAd(activity, this, loadCallback.appId, request.posId, config.level);
        }
        splashAd.loadAd();
    }

    @Override
    public void showAd(ViewGroup container) {
        if (splashAd != null) {
            // Replaces the container given to the constructor with the one used for this show.
            this.container = container;
            splashAd.showAd(container);
        } else {
            listener.onAdError(request, 999001, "成功加载广告后再进行广告展示", true);
        }
    }

    @Override
    public void onSplashAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onSplashAdDismissed() {
        listener.onAdClose(request);
    }

    @Override
    public void onSplashAdError(ZjDspAdError error) {
        loadCallback.onAdLoadError(request, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onSplashAdLoaded() {
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onSplashAdShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onSplashAdSkip() {

    }

    @Override
    public void onSplashAdTickOver() {
        listener.onAdTickOver(request);
    }

    @Override
    public void onSplashAdTimeOut() {
        // A timeout is reported as load error 999000.
        loadCallback.onAdLoadError(request, 999000, "请求超时");
    }

}
