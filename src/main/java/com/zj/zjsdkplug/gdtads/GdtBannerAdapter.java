/*
 * Shows one GDT unified banner in a host container. loadAd builds a fresh banner view on the
 * container's thread, and the SDK's callbacks on this object set loaded and report to
 * loadCallback. show() only reveals the container that was already filled. Because loaded, shown
 * and bannerView are shared, show() succeeds only after onADReceive and only once per load.
 * Impression, click and close events go to listener.
 */
package com.zj.zjsdkplug.gdtads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdkplug.adapter.gdt.download.DownloadConfirm;
import com.zj.zjsdkplug.base.ad.BannerAdBase;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * GDT banner: loaded into the container, which stays hidden until show().
 */
public class GdtBannerAdapter extends BannerAdBase implements UnifiedBannerADListener {
    private UnifiedBannerView bannerView;

    public GdtBannerAdapter(AdContext loadCallback, Activity activity, AdRequest request, AdEventListener listener, ViewGroup container, AdBannerConfig config) {
        super(loadCallback, activity, request, listener, container, config);
    }

    @Override
    public void loadAd() {
        // Both flags are reset before the post, so a show() between this call and the posted work
        // fails as not loaded.
        loaded = shown = false;
        container.post(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
                // The old banner is dropped and the container hidden, so the new ad stays
                // invisible until show().
                container.setVisibility(View.GONE);
                // This object is the SDK listener, so onNoAD or onADReceive settles the load.
                bannerView = new UnifiedBannerView(activity, request.posId, GdtBannerAdapter.this);
                if (request.setting.isDownloadConfirm()) {
                    bannerView.setDownloadConfirmListener(DownloadConfirm.LISTENER);
                }
                bannerView.setRefresh(config.interval);
                container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bannerView.loadAD();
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
            // Revealing the container is the whole show; exposure is reported later through
            // onADExposure.
            container.setVisibility(View.VISIBLE);
            shown = true;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        loadCallback.onAdLoadError(request, adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onADReceive() {
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onADExposure() {
        listener.onAdShow(request);
    }

    @Override
    public void onADClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onADClosed() {
        listener.onAdClose(request);
        // After a close the view is destroyed, while loaded and shown stay set, so another show()
        // reports 999002 until loadAd runs again.
        bannerView.destroy();
    }
}
