/*
 * Base of native feed adapters that render into a container. It holds the event listener, the
 * container and the full-screen config, and leaves loading and showAd() to subclasses. By default
 * it reports no ZjNativeAd objects.
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FeedAdParams;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedNativeAd extends AdLoadResult {
    protected final FeedAdParams listener;
    protected final ViewGroup container;
    protected final FullScreenConfig config;

    public BaseFeedNativeAd(AdContext loadCallback, Activity activity, AdRequest request, FeedAdParams listener, ViewGroup container, FullScreenConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.container = container;
        this.config = config;
    }

    public abstract void showAd();

    /** Ads that render themselves into the container hand out none. */
    public List<ZjNativeAd> getAds() {
        // Returns a new list on every call, so a caller that adds to it changes no shared state.
        return new ArrayList<>();
    }
}
