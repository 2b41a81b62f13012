/*
 * Base of banner adapters. To the load fields of AdLoadResult it adds the event listener, the
 * container the banner is placed in and the banner config. Subclasses supply show() to display a
 * loaded banner.
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class BannerAdBase extends AdLoadResult {
    protected final AdEventListener listener;
    protected final ViewGroup container;
    protected final AdBannerConfig config;

    public BannerAdBase(AdContext loadCallback, Activity activity, AdRequest request, AdEventListener listener, ViewGroup container, AdBannerConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.container = container;
        this.config = config;
    }

    public abstract void show();
}
