/*
 * Base of full-screen ad adapters. It keeps the config and a listener whose one extra callback
 * reports video completion. Subclasses load through loadAd() and display through showAd().
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;

import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FullScreenAdParams;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class BaseFullScreenAd extends AdLoadResult {
    protected final FullScreenAdParams listener;
    protected final BaseConfig config;

    public BaseFullScreenAd(AdContext loadCallback, Activity activity, AdRequest request, FullScreenAdParams listener, BaseConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.config = config;
    }

    public abstract void showAd();
}
