/*
 * Base of native ad adapters. It keeps the listener and config and loads through loadAd(). It has
 * no show method of its own and exposes the ad as one ZjNativeAdData through getAdData().
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;

import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.NativeAdParams;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class NativeAdBase extends AdLoadResult {
    protected final NativeAdParams listener;
    protected final BaseConfig config;

    public NativeAdBase(AdContext loadCallback, Activity activity, AdRequest request, NativeAdParams listener, BaseConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.config = config;
    }

    public abstract ZjNativeAdData getAdData();
}
