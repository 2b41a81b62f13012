package com.zj.zjsdkplug.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.zj.zjsdkplug.base.ad.SplashAdBase;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * Splash ad. A load is reported on cache success, and the ad is drawn into the container passed to
 * showAd().
 */
public class BaiduSplashAd extends SplashAdBase implements SplashInteractionListener {

    private SplashAd splashAd;

    public BaiduSplashAd(AdContext adContext, Activity activity, AdRequest adRequest,
                         SplashAdCallback splashAdCallback, ViewGroup container, LevelConfig config) {
        super(adContext, activity, adRequest, splashAdCallback, container, config);
    }

    @Override
    public void loadAd() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // config.level is given in seconds and sent in milliseconds as a string. For example,
        // level 3 gives "3000".
        builder.addExtra("timeout", String.valueOf(config.level * 1000));
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        builder.addExtra("loadAfterCacheEnd", "false");
        // A new SplashAd is created for each load, so showAd() always uses the most recent one.
        splashAd = new SplashAd(activity, request.posId, builder.build(), this);
        splashAd.load();
    }

    @Override
    public void showAd(ViewGroup container) {
        // loadAd() must come first, because splashAd is assigned only there. This call replaces the
        // container given at construction.
        this.container = container;
        splashAd.show(container);
    }

    @Override
    public void onAdCacheSuccess() {
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onAdPresent() {
        listener.onAdShow(request);
    }

    @Override
    public void onAdClick() {
        listener.onAdClick(request);
    }

    @Override
    public void onAdDismissed() {
        listener.onAdClose(request);
    }

    @Override
    public void onAdCacheFailed() {
        loadCallback.onAdLoadError(request, 10000, "onAdCacheFailed");
    }

    @Override
    public void onAdFailed(String reason) {
        loadCallback.onAdLoadError(request, 10000, reason);
    }

    @Override
    public void onADLoaded() {
    }

}
