/*
 * Base of splash ad adapters. It keeps the splash listener, the level config and a container.
 * Subclasses load through loadAd() and show into a container passed to showAd.
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class SplashAdBase extends AdLoadResult {
    protected final SplashAdCallback listener;
    /**
     * Not final, unlike the other fields, so a subclass can replace the container given at
     * construction.
     */
    protected ViewGroup container;
    protected final LevelConfig config;

    public SplashAdBase(AdContext loadCallback, Activity activity, AdRequest request, SplashAdCallback listener, ViewGroup container, LevelConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.container = container;
        this.config = config;
    }

    public abstract void showAd(ViewGroup container);
}
