/*
 * Adapts the DSP banner view to BannerAdBase. loadAd builds a fresh ZjDspBannerView inside the
 * hidden container. The view's callbacks send load success or failure to the AdContext, and show,
 * click and close events to the AdEventListener. show() does nothing but make the container
 * visible. The loaded and shown flags inherited from AdLoadResult gate show(): it needs a load
 * that succeeded since the last loadAd, and it allows one display per load.
 */
package com.zj.zjsdkplug.ad.dsp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.ad.ZjDspBannerView;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdkplug.base.ad.BannerAdBase;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * DSP banner: loaded into the container, which stays hidden until show().
 */
public class ZjBannerAdapter extends BannerAdBase implements ZjDspBannerAdListener {
    private ZjDspBannerView bannerView;

    public ZjBannerAdapter(AdContext loadCallback, Activity activity, AdRequest request, AdEventListener listener, ViewGroup container, AdBannerConfig config) {
        super(loadCallback, activity, request, listener, container, config);
    }

    @Override
    public void loadAd() {
        // Reset at once, before the posted work runs, so a show() in between reports "not loaded
        // yet" (999001) instead of showing the old banner.
        loaded = shown = false;
        // View.post runs the work on the UI thread, where the container's children may be changed.
        container.post(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                bannerView = new ZjDspBannerView(activity, ZjBannerAdapter.this, loadCallback.appId, request.posId);
                container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bannerView.loadAd();
            }
        });
    }

    @Override
    public void show() {
        if (bannerView == null || !loaded) {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
        } else if (shown) {
            listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
        } else {
            container.setVisibility(View.VISIBLE);
            shown = true;
        }
    }

    @Override
    public void onBannerAdLoadFailed(ZjDspAdError error) {
        loadCallback.onAdLoadError(request, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onBannerAdLoaded() {
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onBannerAdShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onBannerAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onBannerAdClosed() {
        listener.onAdClose(request);
        // Removing the views drops the banner, but the flags stay as they are until the next
        // loadAd, so a later show() reports "already shown" (999002).
        container.removeAllViews();
    }
}
