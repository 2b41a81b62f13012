/*
 * Presents one Mintegral Campaign as the SDK's native ad data. Text and image getters read the
 * campaign directly, while the numeric and status getters return fixed values. bindAdToView hands
 * the container to the shared MBNativeHandler, which then tracks that view for this campaign. The
 * listener stored by setNativeAdEventListener is never called by this class itself.
 */
package com.zj.zjsdkplug.mbridge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdDataAdapter;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One Mintegral campaign as SDK native data. MbNativeFeedAdapter forwards the handler's
 * impression and click events to {@link #callback}.
 */
class NativeAdWrapper implements ZjNativeAdDataAdapter {
    private final MBNativeHandler handler;
    private final Campaign campaign;
    /**
     * Package-private and non-final, so code in the same package can read it when the handler
     * fires; it stays null until setNativeAdEventListener runs.
     */
    ZjNativeAdEventListener callback;

    NativeAdWrapper(MBNativeHandler handler, Campaign campaign) {
        this.handler = handler;
        this.campaign = campaign;
    }

    @Override
    public void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickableViews) {
        // The layout params and the clickable-view list are ignored; only the container and this
        // campaign reach the handler.
        handler.registerView(container, campaign);
    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener listener) {
    }

    @Override
    public void setNativeAdEventListener(ZjNativeAdEventListener listener) {
        callback = listener;
    }

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return campaign.getAppName();
    }

    @Override
    public String getDesc() {
        return campaign.getAppDesc();
    }

    @Override
    public String getIconUrl() {
        return campaign.getIconUrl();
    }

    @Override
    public String getImgUrl() {
        return campaign.getImageUrl();
    }

    @Override
    public List<String> getImgList() {
        // A new empty list on every call, so no multi-image data is offered and callers may change
        // the list freely.
        return new ArrayList<>();
    }

    @Override
    public boolean isAppAd() {
        // Every campaign is reported as an app ad, whatever it promotes.
        return true;
    }

    @Override
    public int getAppStatus() {
        return 0;
    }

    @Override
    public int getAppScore() {
        // The cast truncates the rating, so 4.8 becomes 4.
        return (int) campaign.getRating();
    }

    @Override
    public long getDownloadCount() {
        return 0;
    }

    @Override
    public double getAppPrice() {
        return 0;
    }

    @Override
    public int getProgress() {
        return 0;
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
        return campaign.getAdCall();
    }

    @Override
    public int getPictureWidth() {
        return 0;
    }

    @Override
    public int getPictureHeight() {
        return 0;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
