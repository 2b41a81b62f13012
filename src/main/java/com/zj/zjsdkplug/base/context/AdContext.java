/*
 * Carries one load attempt's app id and forwards the adapter's load outcome to the Result given at
 * construction. AdLoader makes a new AdContext for each attempt. The nested interfaces are the
 * loader's hooks: one starts a platform request, the other reports when an attempt starts and when
 * it fails.
 */
package com.zj.zjsdkplug.base.context;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * The load result channel of one request, made by AdLoader: an adapter reports here whether its
 * platform request loaded.
 */
public class AdContext {
    public interface AdLoadHelperListener {
        void loadPlatformAd(AdRequest request, AdContext context);
    }

    public interface AdLoadErrorListener {
        void onLoadStart(AdRequest request);

        void onLoadError(AdRequest request, ZjAdError error);
    }

    public interface Result {
        void onAdLoaded(AdRequest request, AdLoadResult ad);

        void onAdLoadError(AdRequest request, int code, String msg);
    }

    /**
     * Public and mutable; adapters read it when creating platform views, as the DSP banner does.
     */
    public String appId;
    private final Result result;

    public AdContext(String appId, Result result) {
        this.appId = appId;
        this.result = result;
    }

    public void onAdLoaded(AdRequest request, AdLoadResult ad) {
        result.onAdLoaded(request, ad);
    }

    public void onAdLoadError(AdRequest request, int code, String msg) {
        result.onAdLoadError(request, code, msg);
    }
}
