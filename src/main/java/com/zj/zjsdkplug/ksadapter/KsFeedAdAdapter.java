/*
 * Loads a single SDK feed ad and shows it in a banner-style container. loadAd resets loaded and
 * shown and requests one ad. onFeedAdLoad keeps the first non-null ad and reports success, while
 * onError and an empty result report failure. show checks both flags, registers this adapter for
 * interactions and replaces the container's contents with the SDK's feed view. The SDK's show,
 * click and dislike callbacks then drive onAdShow, onAdClick and onAdClose.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdkplug.base.ad.BannerAdBase;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

public class KsFeedAdAdapter extends BannerAdBase implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {

    private KsFeedAd feedAd;

    public KsFeedAdAdapter(AdContext context, Activity activity, AdRequest request, AdEventListener eventListener, ViewGroup container, AdBannerConfig config) {
        super(context, activity, request, eventListener, container, config);
    }

    @Override
    public void loadAd() {
        // Both flags are reset so a reused adapter can load and show its next ad.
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

        KsScene scene = new KsScene.Builder(posId)
                .adNum(1) // 请求广告数量
                .build();
        loadManager.loadConfigFeedAd(scene, this);
    }

    @Override
    public void show() {
        // The not-loaded check (999001) runs before the already-shown check (999002). A call made
        // before any load therefore reports 999001.
        if (null == feedAd || !loaded) {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
            return;
        }
        if (shown) {
            listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
            return;
        }

        feedAd.setAdInteractionListener(this);
        View view = feedAd.getFeedView(activity);
        // A null view is reported as render failure 999004, and the container is left as it was.
        if (view == null) {
            listener.onAdError(request, 999004, "广告渲染失败", true);
            return;
        }

        container.removeAllViews();
        // The container is made visible and the feed view becomes its only child.
        container.setVisibility(View.VISIBLE);
        container.addView(view);
    }

    @Override
    public void onAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onAdShow() {
        listener.onAdShow(request);
        // Set from the SDK callback, not from show, so show calls made before the ad is
        // displayed are not rejected as repeats.
        shown = true;
    }

    @Override
    public void onDislikeClicked() {
        // Only a dislike while a view is present removes it and reports onAdClose. Later dislikes do
        // nothing.
        if (null != container && container.getChildCount() > 0) {
            container.removeAllViews();
            listener.onAdClose(request);
        }
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        // do nothing...
    }

    @Override
    public void onDownloadTipsDialogShow() {
        // do nothing...
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        // Only the first list entry is used. A null first entry falls through to the same 999986
        // error as an empty list.
        if (null != adList && adList.size() > 0) {
            KsFeedAd ad = adList.get(0);
            if (null != ad) {
                feedAd = ad;
                loaded = true;
                loadCallback.onAdLoaded(request, this);
                return;
            }
        }
        loadCallback.onAdLoadError(request, 999986, "adList is empty");
    }

}
