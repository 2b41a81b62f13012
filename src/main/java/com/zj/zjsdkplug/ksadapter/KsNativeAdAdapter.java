/*
 * Loads one SDK native ad and exposes it as ZjNativeAdData. loadAd resets loaded and requests a
 * single ad. onNativeAdLoad stores the first list entry and reports success, while onError and a
 * null or empty list report failure. getAdData wraps the stored ad together with config.enabled in
 * a KsNativeAdDataAdapter, so it relies on a successful load first.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdkplug.base.ad.NativeAdBase;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.listener.NativeAdParams;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

public class KsNativeAdAdapter extends NativeAdBase implements KsLoadManager.NativeAdListener {

    private KsNativeAd nativeAd;

    public KsNativeAdAdapter(AdContext context, Activity activity, AdRequest request, NativeAdParams eventListener, BaseConfig config) {
        super(context, activity, request, eventListener, config);
    }

    @Override
    public void loadAd() {
        // Cleared before the request so the adapter reads as not loaded until onNativeAdLoad runs.
        loaded = false;

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (null == loadManager) {
            loadCallback.onAdLoadError(request, 999988, "SDK初始化异常");
            return;
        }

        long posId;
        try {
            posId = Long.parseLong(request.posId);
        } catch (NumberFormatException e) {
            loadCallback.onAdLoadError(request, 999987, "posId解析异常");
            return;
        }

        KsScene scene = new KsScene.Builder(posId)
                .adNum(1) // 请求广告数量
                .build();

        loadManager.loadNativeAd(scene, this);
    }

    @Override
    public ZjNativeAdData getAdData() {
        // A new data wrapper is built on every call around the same stored ad. config.enabled is
        // passed along with it.
        return new ZjNativeAdData(new KsNativeAdDataAdapter(nativeAd, config.enabled));
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        if (null != adList && adList.size() > 0) {
            // Only the first entry is kept, even if the SDK returns more.
            nativeAd = adList.get(0);
            loaded = true;
            loadCallback.onAdLoaded(request, this);
            return;
        }

        // A null or empty list is reported as load error 999986.
        loadCallback.onAdLoadError(request, 999986, "adList is empty");
    }

}
