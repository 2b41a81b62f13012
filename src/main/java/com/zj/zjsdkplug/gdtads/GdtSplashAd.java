/*
 * Wraps the SDK splash ad so that loading and showing are separate steps: loadAd only fetches,
 * onADLoaded marks the ad loaded and notifies loadCallback, and showAd later renders it into a
 * container. Dismiss, click and exposure callbacks go to the listener; fetch failures go to
 * loadCallback.
 */
package com.zj.zjsdkplug.gdtads;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdkplug.adapter.gdt.download.DownloadConfirm;
import com.zj.zjsdkplug.base.ad.SplashAdBase;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public class GdtSplashAd extends SplashAdBase implements SplashADListener {
    private final SplashAD splashAd;

    public GdtSplashAd(AdContext context, Activity activity, AdRequest adRequest, SplashAdCallback callback, ViewGroup container, LevelConfig cfg) {
        super(context, activity, adRequest, callback, container, cfg);
        // cfg.level is multiplied by 1000, so level 3 passes 3000 to the SDK.
        splashAd = new SplashAD(activity, adRequest.posId, this, cfg.level * 1000);
    }

    @Override
    public void loadAd() {
        if (request.setting.isDownloadConfirm()) {
         splashAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
        }
        splashAd.fetchAdOnly();
    }

    @Override
    public void showAd(ViewGroup container) {
        // Stored so the base class holds the container actually used for display, which may differ
        // from the one given to the constructor.
        this.container = container;
        splashAd.showAd(container);
    }

    @Override
    public void onADDismissed() {
        listener.onAdClose(request);
    }

    @Override
    public void onNoAD(AdError adError) {
        loadCallback.onAdLoadError(request, adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    /**
     * Exposure, not onADPresent, is what reports the ad as shown.
     */
    @Override
    public void onADExposure() {
        listener.onAdShow(request);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }
}
