// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjdsp.ad.assist.ZjDspSize;

import java.util.ArrayList;
import java.util.List;

public class ZjDspFeedAdProvider {
    public interface FeedAdProviderListener {
        void onFeedAdLoaded(List<ZjDspFeedAd> ads);

        void onFeedAdLoadFailed(ZjDspAdError error);
    }

    private final Activity activity;
    private final String posId;
    private final FeedAdProviderListener listener;

    public ZjDspFeedAdProvider(Activity activity, String appId, String posId, FeedAdProviderListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setAdSize(ZjDspSize size) {
    }

    public void loadAd(final int count) {
        final ZjDspAdError error = ZjDspSdk.loadError(posId);
        ZjDspSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onFeedAdLoadFailed(error);
                return;
            }
            List<ZjDspFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new ZjDspFeedAd(activity, posId));
            listener.onFeedAdLoaded(ads);
        });
    }
}
