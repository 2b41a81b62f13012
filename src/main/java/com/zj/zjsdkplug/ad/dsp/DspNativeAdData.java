/*
 * Presents a single DSP native ad through the SDK's native-ad data interface. The title,
 * description, icon and image come from the wrapped ad, while the remaining getters return
 * constants. Media binding, resume and destroy do nothing. setNativeAdEventListener installs an
 * adapter on the wrapped ad that forwards clicks, failures and shows to the given listener,
 * turning DSP errors into ZjAdError.
 */
package com.zj.zjsdkplug.ad.dsp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjdsp.ad.ZjDspNativeAd;
import com.zj.zjdsp.ad.ZjDspNativeAdListener;
import com.zj.zjdsp.ad.assist.ZjDspAdError;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdDataAdapter;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;

import java.util.ArrayList;
import java.util.List;

class DspNativeAdData implements ZjNativeAdDataAdapter {

    private final ZjDspNativeAd nativeAd;

    public DspNativeAdData(ZjDspNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void bindAdToView(Context context, ZjNativeAdContainer adContainer, FrameLayout.LayoutParams params, List<View> clickViews) {
        // Binding hands the whole ad container to the DSP ad.
        nativeAd.bindView(adContainer);
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    /**
     * The picture size here and the app score, download count, status and price below are
     * constants, not read from the wrapped ad.
     */
    @Override
    public int getPictureWidth() {
        return 0;
    }

    @Override
    public int getPictureHeight() {
        return 0;
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public int getAppScore() {
        return 1;
    }

    @Override
    public long getDownloadCount() {
        return 1L;
    }

    @Override
    public int getAppStatus() {
        return 1;
    }

    @Override
    public double getAppPrice() {
        return 0d;
    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener listener) {

    }

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getLogo();
    }

    @Override
    public List<String> getImgList() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }

    @Override
    public String getImgUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either value makes this fall back to the
        // thumbnail; for example, an image of "" returns getImage_thumb().
        String image = nativeAd.getImage();
        if (TextUtils.isEmpty(image)) {
            return nativeAd.getImage_thumb();
        } else {
            return image;
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public int getECPM() {
        return 0;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public void setNativeAdEventListener(ZjNativeAdEventListener listener) {

        // Each forwarded callback checks listener for null, so passing null is allowed and the
        // events are dropped.
        nativeAd.setAdListener(new ZjDspNativeAdListener() {

            @Override
            public void onAdClicked(ZjDspNativeAd ad) {
                if (listener != null) {
                    listener.onZjAdClicked();
                }
            }

            @Override
            public void onAdDismissed(ZjDspNativeAd ad) {
            }

            @Override
            public void onAdFail(ZjDspNativeAd ad, ZjDspAdError error) {
                if (listener != null) {
                    // The DSP error's code and message are copied into a new ZjAdError for the SDK
                    // listener.
                    listener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onAdShow(ZjDspNativeAd ad) {
                if (listener != null) {
                    listener.onZjAdShown();
                }
            }
        });
    }

}
