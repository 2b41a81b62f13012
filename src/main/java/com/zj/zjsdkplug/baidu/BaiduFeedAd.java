/*
 * Loads one native feed ad through the Baidu native manager and draws it into the container given
 * at construction. loadAd() clears loaded and starts a request. onNativeLoad keeps the first
 * response, sets loaded and reports to loadCallback, while onNoAd and onNativeFail report load
 * errors. showAd() needs that state: it wraps the response in a FeedNativeView and registers the
 * container for clicks. Clicks, exposures and dislike-closes are passed on to listener, so callers
 * must call loadAd() and wait for onAdLoaded before showAd().
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.zj.zjsdkplug.base.ad.BaseFeedNativeAd;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FeedAdParams;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class BaiduFeedAd extends BaseFeedNativeAd implements
        BaiduNativeManager.FeedAdListener {

    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;
    /**
     * Copied from the download-confirm setting once, at construction. showAd() uses it to decide
     * whether the container is registered as a click view or as a creative view.
     */
    private final boolean clickOnlyFlag;

    public BaiduFeedAd(AdContext adContext, Activity activity, AdRequest adRequest,
                       FeedAdParams feedAdParams, ViewGroup container, FullScreenConfig fullScreenConfig) {
        super(adContext, activity, adRequest, feedAdParams, container, fullScreenConfig);
        nativeManager = new BaiduNativeManager(activity, adRequest.posId);
        clickOnlyFlag = adRequest.setting.isDownloadConfirm();
    }

    @Override
    public void loadAd() {
        loaded = false;
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(
                        request.setting.isDownloadConfirm() ? 2 : 3).build();
        nativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public void showAd() {
        // Both a stored response and a set flag are required. Otherwise the error goes to listener
        // with 999001, not to loadCallback.
        if (nativeResponse != null && loaded) {
            container.setVisibility(View.VISIBLE);
            // Clearing first means repeated showAd() calls leave only one ad view in the
            // container.
            container.removeAllViews();
            FeedNativeView feedNativeView = new FeedNativeView(activity);
            if (feedNativeView.getParent() != null) {
                ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
            }
            // The cast throws ClassCastException if the stored response is not an
            // XAdNativeResponse.
            feedNativeView.setAdData((XAdNativeResponse) nativeResponse);
            container.addView(feedNativeView);
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            // Exactly one of the two lists holds the container and the other stays empty.
            if (clickOnlyFlag)
                clickViews.add(container);
            else
                creativeViews.add(container);
            // 注册用于点击的view
            nativeResponse.registerViewForInteraction(container, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    listener.onAdClick(request);
                }

                @Override
                public void onAdUnionClick() {
                }

                @Override
                public void onADExposed() {
                    listener.onAdShow(request);
                }

                @Override
                public void onADExposureFailed(int reason) {
                }

                @Override
                public void onADStatusChanged() {
                }

            });
            ((XAdNativeResponse) nativeResponse).setAdDislikeListener(new NativeResponse.AdDislikeListener() {
                @Override
                public void onDislikeClick() {
                    // A dislike empties and hides the container before reporting a close. A later
                    // showAd() makes it visible again.
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    listener.onAdClose(request);
                }
            });
        } else {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
        }
    }

    @Override
    public void onNoAd(int errorCode, String errorMsg) {
        loadCallback.onAdLoadError(request, errorCode, errorMsg);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list != null && list.size() > 0) {
            // A null first element still marks the ad as loaded. showAd() then reports 999001
            // because nativeResponse is null.
            nativeResponse = list.get(0);
            loaded = true;
            loadCallback.onAdLoaded(request,this);
        } else {
            // A null or empty list is reported as load error 10000.
            loadCallback.onAdLoadError(request, 10000, "adList is empty");
        }
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onNativeFail(int errorCode, String errorMsg) {
        loadCallback.onAdLoadError(request, errorCode, errorMsg);
    }

    @Override
    public void onVideoDownloadFailed() {
        // A cache failure goes to listener as a display error rather than to loadCallback, and the
        // loaded flag is left unchanged.
        listener.onAdError(request, 10000, "物料缓存失败", true);
    }


}
