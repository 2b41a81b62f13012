/*
 * Loads and shows one SDK full-screen video ad. loadAd resets loaded and shown and starts the
 * request. onFullScreenVideoAdLoad keeps the first non-null ad and reports success. showAd checks
 * that an ad is loaded and not yet shown, then hands the activity and a sound setting to the SDK,
 * which plays the ad. The SDK's playback start, playback end, click, error and dismiss callbacks
 * map to the listener's show, complete, click, error and close events.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zj.zjsdkplug.base.ad.BaseFullScreenAd;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.listener.FullScreenAdParams;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

public class KsFullScreenVideoAdAdapter extends BaseFullScreenAd implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener, KsLoadManager.FullScreenVideoAdListener {

    private KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenVideoAdAdapter(AdContext context, Activity activity, AdRequest request, FullScreenAdParams eventListener, BaseConfig config) {
        super(context, activity, request, eventListener, config);
    }

    @Override
    public void loadAd() {
        // Both flags are reset so that showAd refuses to run until onFullScreenVideoAdLoad stores
        // a new ad.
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

        // Unlike the feed and native requests, no ad count is set on this scene.
        KsScene scene = new KsScene.Builder(posId)
                .build();

        loadManager.loadFullScreenVideoAd(scene, this);
    }

    @Override
    public void showAd() {
        // The not-loaded case reports code 40003. The already-shown case below reports 999002.
        if (null == fullScreenAd || !loaded) {
            listener.onAdError(request, 40003, "暂无可用插屏广告，请等待缓存加载或者重新刷新", true);
            return;
        }

        if (shown) {
            listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
            return;
        }

        // config.enabled decides whether the video plays with sound.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .videoSoundEnable(config.enabled)
                .build();
        fullScreenAd.setFullScreenVideoAdInteractionListener(this);
        fullScreenAd.showFullScreenVideoAd(activity, playConfig);
        // shown is set as soon as the SDK show call returns, so a second showAd is rejected even
        // if playback never starts.
        shown = true;
    }

    @Override
    public void onAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        // Only the first entry is kept. A null first entry, a null list or an empty list all end
        // in error 999986.
        if (null != adList && adList.size() > 0) {
            KsFullScreenVideoAd ad = adList.get(0);
            if (null != ad) {
                fullScreenAd = ad;
                loaded = true;
                loadCallback.onAdLoaded(request, this);
                return;
            }
        }

        loadCallback.onAdLoadError(request, 999986, "adList is empty");
    }

    @Override
    public void onPageDismiss() {
        listener.onAdClose(request);
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoPlayEnd() {
        listener.onAdVideoComplete(request);
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // The SDK's what code becomes the error code and extra becomes the message text. For
        // example, what 3 and extra 7 give onAdError(request, 3, "7", true).
        listener.onAdError(request, what, String.valueOf(extra), true);
    }

    @Override
    public void onVideoPlayStart() {
        // Show is reported when video playback starts, not when the ad page opens.
        listener.onAdShow(request);
    }

}
