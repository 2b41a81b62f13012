package com.zj.zjsdkplug.base.ad;

import android.app.Activity;

import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * Root of every ad adapter: one platform request, loaded through loadAd() and handed on to
 * AdEventListener.onAdLoaded.
 */
public abstract class AdLoadResult {
    protected final AdContext loadCallback;
    protected final Activity activity;
    protected final AdRequest request;
    protected boolean loaded, shown;

    public AdLoadResult(AdContext loadCallback, Activity activity, AdRequest request) {
        this.loadCallback = loadCallback;
        this.activity = activity;
        this.request = request;
    }

    public abstract void loadAd();
}
