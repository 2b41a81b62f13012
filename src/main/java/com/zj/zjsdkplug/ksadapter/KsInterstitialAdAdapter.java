/*
 * Loads and shows one SDK interstitial ad through the BaseFeedAd contract. loadAd resets loaded
 * and shown and starts the request. onInterstitialAdLoad keeps the first non-null ad and reports
 * success. showAd checks both flags, applies the sound setting and hands the activity to the SDK.
 * Unlike the full-screen adapter, show is reported from onAdShow and close from onAdClosed. The
 * page dismiss, skip and video start and end callbacks do nothing.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

public class KsInterstitialAdAdapter extends BaseFeedAd implements KsInterstitialAd.AdInteractionListener, KsLoadManager.InterstitialAdListener {

    private KsInterstitialAd interstitialAd;

    public KsInterstitialAdAdapter(AdContext context, Activity activity, AdRequest request, FeedAdListener eventListener, BaseConfig config) {
        super(context, activity, request, eventListener, config);
    }

    @Override
    public void loadAd() {
        // Resetting both flags means an earlier ad cannot be shown again once a new load starts.
        loaded = shown = false;

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (null == loadManager) {
            loadCallback.onAdLoadError(request, 999988, "SDK初始化异常");
            return;
        }

        long posId;
        try {
            posId = Long.parseLong(request.posId);
        } catch (NumberFormatException e) {
            loadCallback.onAdLoadError(request, 999987, "posId解析异常");
            return;
        }

        KsScene scene = new KsScene.Builder(posId).build();

        loadManager.loadInterstitialAd(scene, this);
    }

    @Override
    public void showAd(boolean observe) {
        // A missing or unloaded ad reports code 40003, and this check runs before the
        // already-shown check (999002).
        if (null == interstitialAd || !loaded) {
            listener.onAdError(request, 40003, "暂无可用插屏广告，请等待缓存加载或者重新刷新", true);
            return;
        }

        if (shown) {
            listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
            return;
        }

        // config.enabled decides whether the interstitial's video plays with sound.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(config.enabled)
                .build();
        interstitialAd.setAdInteractionListener(this);
        interstitialAd.showInterstitialAd(activity, playConfig);
        // shown is set once the SDK show call returns, so a repeat showAd fails with 999002 until
        // the next load.
        shown = true;
    }

    @Override
    public void onAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onAdClosed() {
        listener.onAdClose(request);
    }

    @Override
    public void onAdShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
        // Only the first entry is kept. A null first entry, a null list or an empty list all end
        // in error 999986.
        if (null != adList && adList.size() > 0) {
            KsInterstitialAd ad = adList.get(0);
            if (null != ad) {
                interstitialAd = ad;
                loaded = true;
                loadCallback.onAdLoaded(request, this);
                return;
            }
        }

        loadCallback.onAdLoadError(request, 999986, "adList is empty");
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSkippedAd() {
    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // what becomes the error code and extra the message text. For example, what 3 and extra 7
        // give code 3 and message "7".
        listener.onAdError(request, what, String.valueOf(extra), true);
    }

    @Override
    public void onVideoPlayStart() {

    }

}
