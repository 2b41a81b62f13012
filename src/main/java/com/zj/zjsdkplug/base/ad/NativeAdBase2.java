/*
 * Base of native adapters that render into a container. Subclasses must implement loading and
 * showAd(). resumeAd, destroyAd and cancelCountdown do nothing here, so only subclasses that need
 * them override them.
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.NativeAdRequest;
import com.zj.zjsdkplug.config.RetryConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class NativeAdBase2 extends AdLoadResult {
    protected final ViewGroup container;
    protected final NativeAdRequest listener;
    protected final RetryConfig config;

    public NativeAdBase2(AdContext loadCallback, Activity activity, AdRequest request, ViewGroup container, NativeAdRequest listener, RetryConfig config) {
        super(loadCallback, activity, request);
        this.container = container;
        this.listener = listener;
        this.config = config;
    }

    public abstract void showAd();

    /**
     * These are empty by default, so callers may invoke them on any subclass without a type check.
     */
    public void resumeAd() {
    }

    public void destroyAd() {
    }

    public void cancelCountdown() {
    }
}
