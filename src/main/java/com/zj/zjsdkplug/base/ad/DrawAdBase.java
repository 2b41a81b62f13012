/*
 * Base of draw ad adapters. It keeps the listener and the size config and loads through loadAd().
 * It has no show method; instead it hands its results out as a list of ZjExpressFeedFullVideoAd
 * through getExpressAds().
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;

import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.DrawAdParams;
import com.zj.zjsdkplug.config.BannerSizeConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

public abstract class DrawAdBase extends AdLoadResult {
    protected final DrawAdParams listener;
    protected final BannerSizeConfig config;

    public DrawAdBase(AdContext loadCallback, Activity activity, AdRequest request, DrawAdParams listener, BannerSizeConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.config = config;
    }

    public abstract List<ZjExpressFeedFullVideoAd> getExpressAds();
}
