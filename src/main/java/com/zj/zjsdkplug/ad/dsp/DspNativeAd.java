/*
 * Loads one DSP native ad per loadAd call and keeps the first result. Success or failure goes to
 * loadCallback, and getAdData exposes the kept ad wrapped in DspNativeAdData inside a
 * ZjNativeAdData.
 */
package com.zj.zjsdkplug.ad.dsp;

import android.app.Activity;

import com.zj.zjdsp.ad.ZjDspNativeAd;
import com.zj.zjdsp.ad.ZjDspNativeAdProvider;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdkplug.base.ad.NativeAdBase;
import com.zj.zjsdkplug.base.listener.NativeAdParams;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

/**
 * NativeAd
 */
public class DspNativeAd extends NativeAdBase implements ZjDspNativeAdProvider.NativeAdProviderListener {

    private ZjDspNativeAd nativeAd;

    public DspNativeAd(AdContext adContext, Activity activity, AdRequest request, NativeAdParams params, BaseConfig config) {
        super(adContext, activity, request, params, config);
    }

    @Override
    public void loadAd() {
        loaded = false;

        // A new provider is built on every load and held only in this local variable.
        ZjDspNativeAdProvider nativeAdProvider = new ZjDspNativeAdProvider(activity, loadCallback.appId, request.posId, this);
        nativeAdProvider.loadAd(1);
    }

    @Override
    public ZjNativeAdData getAdData() {
        // Builds a fresh wrapper on each call around the most recently loaded ad, so it is meant
        // to be called after onNativeAdLoaded has set nativeAd.
        return new ZjNativeAdData(new DspNativeAdData(nativeAd));
    }

    @Override
    public void onNativeAdLoadFailed(ZjDspAdError error) {
        loadCallback.onAdLoadError(request, error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onNativeAdLoaded(List<ZjDspNativeAd> list) {
        // Only the first ad is kept; a null or empty list is reported as error 999986 and loaded
        // stays false.
        if (list != null && list.size() > 0) {
            nativeAd = list.get(0);
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 999986, "adList is empty");
        }
    }


}
