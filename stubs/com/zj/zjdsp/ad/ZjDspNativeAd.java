// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.view.ViewGroup;

import com.zj.zjdsp.ZjDspSdk;

import java.io.File;

// Built from the slot id: logo, image and thumbnail are the file URL of
// <java.io.tmpdir>/zjdsp_<posId>.png (a test writes an image there, or not). bindView reports the
// show on the next main-thread turn; a click on the bound view is the ad click.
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
        return getImage();
    }

    public String getImage() {
        return new File(System.getProperty("java.io.tmpdir"), "zjdsp_" + posId + ".png").toURI().toString();
    }

    public String getImage_thumb() {
        return getImage();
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
