/*
 * Base of feed ad adapters. It adds the feed event listener and config to AdLoadResult. Subclasses
 * load through loadAd() and display through showAd(flag), and each implementation decides what the
 * flag does.
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;

import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class BaseFeedAd extends AdLoadResult {
    protected final FeedAdListener listener;
    protected final BaseConfig config;

    public BaseFeedAd(AdContext loadCallback, Activity activity, AdRequest request, FeedAdListener listener, BaseConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.config = config;
    }

    public abstract void showAd(boolean flag);
}
