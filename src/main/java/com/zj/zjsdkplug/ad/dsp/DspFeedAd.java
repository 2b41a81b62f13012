/*
 * Adapts the DSP feed-ad provider to the plugin's feed-ad base class. loadAd creates one provider
 * on first use, sets its size from the config and requests a capped number of ads. onFeedAdLoaded
 * keeps the returned list, marks the ad loaded and reports to loadCallback. showAd takes the first
 * ad, clears the container, makes this object the ad's listener and renders it. The rendered view
 * arrives in onFeedAdRenderSucceed and is added to the container, while show, click and
 * render-failure events go to listener.
 */
package com.zj.zjsdkplug.ad.dsp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.ad.ZjDspFeedAd;
import com.zj.zjdsp.ad.ZjDspFeedAdListener;
import com.zj.zjdsp.ad.ZjDspFeedAdProvider;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;
import com.zj.zjsdkplug.base.ad.BaseFeedNativeAd;
import com.zj.zjsdkplug.base.listener.FeedAdParams;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

/**
 * FeedAd
 */
public class DspFeedAd extends BaseFeedNativeAd implements ZjDspFeedAdListener, ZjDspFeedAdProvider.FeedAdProviderListener {

    /**
     * Created on the first loadAd and reused afterwards, so the ad size is applied only once, from
     * the config at that first load.
     */
    private ZjDspFeedAdProvider feedProvider;
    private List<ZjDspFeedAd> feedAds;
    private ZjDspFeedAd feedAd;


    public DspFeedAd(AdContext adContext, Activity activity, AdRequest request, FeedAdParams params, ViewGroup container, FullScreenConfig config) {
        super(adContext, activity, request, params, container, config);
    }

    @Override
    public void loadAd() {
        // Cleared on every load so showAd refuses until onFeedAdLoaded reports a new non-empty
        // list.
        loaded = false;

        if (feedProvider == null) {
            feedProvider = new ZjDspFeedAdProvider(activity, loadCallback.appId, request.posId, this);

            ZjDspSize size;
            // Without a configured size the provider gets 0 by 0.
            if (config.size != null) {
                size = new ZjDspSize(config.size.getWidth(), config.size.getHeight());
            } else {
                size = new ZjDspSize(0, 0);
            }
            feedProvider.setAdSize(size);
        }

        // A count of 0 requests one ad; otherwise the count is capped at three, so 5 becomes 3 and
        // 2 stays 2.
        int adCount = config.count == 0 ? 1 : Math.min(config.count, 3);
        feedProvider.loadAd(adCount);
    }

    @Override
    public void showAd() {
        if (feedAd != null) {
            feedAd = null;
        }

        // Only the first ad of the loaded list is ever shown; with no list or before loading
        // succeeds, error 999001 goes to listener.
        feedAd = feedAds != null ? feedAds.get(0) : null;
        if (feedAd != null && loaded) {
            container.setVisibility(View.VISIBLE);
            // The container is cleared before rendering because onFeedAdRenderSucceed only
            // appends, so a previous render's view would otherwise stay.
            container.removeAllViews();

            // The listener must be set before render so the render result and the show and click
            // events reach the callbacks below.
            feedAd.setAdListener(this);
            feedAd.render();
        } else {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
        }
    }

    @Override
    public void onFeedAdClicked(ZjDspFeedAd ad) {
        listener.onAdClick(request);
    }

    @Override
    public void onFeedAdDismissed(ZjDspFeedAd ad) {

    }

    @Override
    public void onFeedAdError(ZjDspFeedAd ad, ZjDspAdError error) {

    }

    @Override
    public void onFeedAdLoadFailed(ZjDspAdError error) {
        loadCallback.onAdLoadError(request, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onFeedAdLoaded(List<ZjDspFeedAd> list) {
        // A null or empty list counts as a failure with code 999986, and loaded stays false.
        if (list != null && list.size() > 0) {
            feedAds = list;
            loaded = true;

            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 999986, "adList is empty");
        }
    }

    @Override
    public void onFeedAdRenderFail(ZjDspFeedAd ad, ZjDspAdError error) {
        listener.onAdError(request, error.getErrorCode(), error.getErrorMsg(), true);
    }

    @Override
    public void onFeedAdRenderSucceed(ZjDspFeedAd ad, View view) {
        // Sets a 50-pixel top padding on the rendered view before adding it.
        view.setPadding(0, 50, 0, 0);
        container.addView(view);
    }

    @Override
    public void onFeedAdShow(ZjDspFeedAd ad) {
        listener.onAdShow(request);
    }


}
