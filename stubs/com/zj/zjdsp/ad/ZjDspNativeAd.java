// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.view.ViewGroup;

import com.zj.zjdsp.ZjDspSdk;

// bindView reports the show on the next main-thread turn; a click on the bound view is the ad click.
public class ZjDspNativeAd {
    private final String posId;
    private ZjDspNativeAdListener listener;

    ZjDspNativeAd(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "native " + posId;
    }

    public String getDesc() {
        return "description " + posId;
    }

    public String getLogo() {
        return "";
    }

    public String getImage() {
        return "";
    }

    public String getImage_thumb() {
        return "";
    }

    public void setAdListener(ZjDspNativeAdListener listener) {
        this.listener = listener;
    }

    public void bindView(ViewGroup view) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(this);
        });
        ZjDspSdk.MAIN.post(() -> {
            if (listener != null) listener.onAdShow(this);
        });
    }
}
