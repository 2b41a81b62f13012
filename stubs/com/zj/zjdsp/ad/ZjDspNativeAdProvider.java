// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

import java.util.ArrayList;
import java.util.List;

public class ZjDspNativeAdProvider {
    public interface NativeAdProviderListener {
        void onNativeAdLoaded(List<ZjDspNativeAd> ads);

        void onNativeAdLoadFailed(ZjDspAdError error);
    }

    private final String posId;
    private final NativeAdProviderListener listener;

    public ZjDspNativeAdProvider(Activity activity, String appId, String posId, NativeAdProviderListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(final int count) {
        final ZjDspAdError error = ZjDspSdk.loadError(posId);
        ZjDspSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onNativeAdLoadFailed(error);
                return;
            }
            List<ZjDspNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new ZjDspNativeAd(posId));
            listener.onNativeAdLoaded(ads);
        });
    }
}
