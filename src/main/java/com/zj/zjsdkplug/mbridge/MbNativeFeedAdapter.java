/*
 * Adapts an MBNativeHandler native ad to NativeAdBase. loadAd builds a handler for posId and
 * unitID on the UI thread, asking for one ad, and onAdLoaded keeps the first Campaign and reports
 * the load. getAdData wraps the handler and campaign in a NativeAdWrapper. Impression and click
 * callbacks then reach that wrapper's callback field.
 */
package com.zj.zjsdkplug.mbridge;

import android.app.Activity;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdkplug.base.ad.NativeAdBase;
import com.zj.zjsdkplug.base.listener.NativeAdParams;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;
import java.util.Map;

/**
 * 美博原生广告适配器
 */
public class MbNativeFeedAdapter extends NativeAdBase implements NativeListener.NativeAdListener {

    private MBNativeHandler nativeHandler;
    /**
     * Set by getAdData; impression and click events are forwarded only once it exists.
     */
    private NativeAdWrapper wrapper;
    private Campaign campaign;

    public MbNativeFeedAdapter(AdContext adContext, Activity activity, AdRequest request,
                               NativeAdParams params, BaseConfig config) {
        super(adContext, activity, request, params, config);
    }

    @Override
    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> properties = MBNativeHandler.getNativeProperties(request.posId, request.params.getString("unitID", ""));
                // ad_num 1 requests a single ad, matching the use of only the first list entry.
                properties.put("ad_num", 1);
                nativeHandler = new MBNativeHandler(properties, activity);
                nativeHandler.setAdListener(MbNativeFeedAdapter.this);
                nativeHandler.load();
            }
        });
    }

    @Override
    public ZjNativeAdData getAdData() {
        // Each call builds a new wrapper and replaces the stored one, so later events go to the
        // wrapper from the latest call.
        wrapper = new NativeAdWrapper(nativeHandler, campaign);
        return new ZjNativeAdData(wrapper);
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int type) {
        // A null or empty list fails the load with 999986.
        if (list != null && list.size() > 0) {
            campaign = list.get(0);
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 999986, "adList is empty");
        }
    }

    @Override
    public void onAdLoadError(String errorMessage) {
        loadCallback.onAdLoadError(request, 1001, errorMessage);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {

    }

    @Override
    public void onLoggingImpression(int type) {
        // Events arriving before getAdData, or when the wrapper has no callback, are
        // dropped.
        if (wrapper != null && wrapper.callback != null) {
            wrapper.callback.onZjAdShown();
        }
    }

    @Override
    public void onAdClick(Campaign campaign) {
        if (wrapper != null && wrapper.callback != null) {
            wrapper.callback.onZjAdClicked();
        }
    }

}
