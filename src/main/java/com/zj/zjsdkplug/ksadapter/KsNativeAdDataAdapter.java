/*
 * Exposes one Ks native ad as a ZjNativeAdDataAdapter. The getters map the SDK ad's fields to the
 * generic data the caller reads, and the two bind methods hook the caller's views into the SDK.
 * bindAdToView registers the container and clickable views and reports clicks and shows to the
 * event listener; bindMediaView attaches the video view for video ads only. The event listener is
 * read when an event fires, so a listener set after binding still takes effect. Several values
 * have no SDK source here and are fixed constants.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdDataAdapter;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAdDataAdapter implements ZjNativeAdDataAdapter {

    private final KsNativeAd ksNativeAd;

    private final boolean videoSoundEnabled;

    /**
     * Null until setNativeAdEventListener is called; each callback checks it before forwarding.
     */
    private ZjNativeAdEventListener eventListener;

    public KsNativeAdDataAdapter(KsNativeAd ksNativeAd, boolean videoSoundEnabled) {
        this.ksNativeAd = ksNativeAd;
        this.videoSoundEnabled = videoSoundEnabled;
    }

    @Override
    public void bindAdToView(Context context, final ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickableViews) {
        // Every clickable view maps to 0, the same value the loaders in this package use for their
        // clickable container.
        Map<View, Integer> map = new HashMap<>();
        for (View view : clickableViews) {
            map.put(view, 0);
        }
        // The context is cast to Activity, so a context that isn't an Activity throws
        // ClassCastException here.
        ksNativeAd.registerViewForInteraction((Activity) context, container.getContainer(), map, new KsNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (eventListener != null)
                    eventListener.onZjAdClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (eventListener != null)
                    eventListener.onZjAdShown();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, final ZjNativeAdMediaListener mediaListener) {
        // material type 1 is a video ad
        if (ksNativeAd.getMaterialType() == 1) {
            // Play errors become a ZjAdError with the what code and the extra value in the
            // message; for example, what 1 and extra -5 give "errormsg:-5".
            ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    if (mediaListener != null)
                        mediaListener.onZjVideoStart();
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    if (mediaListener != null)
                        mediaListener.onZjVideoError(new ZjAdError(what, "errormsg:" + extra));
                }

                @Override
                public void onVideoPlayComplete() {
                    if (mediaListener != null)
                        mediaListener.onZjVideoCompleted();
                }
            });
            // Sound follows the flag given at construction, so later config changes don't affect
            // an adapter that already exists.
            KsAdVideoPlayConfig adConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(videoSoundEnabled)
                    .dataFlowAutoStart(false)
                    .build();
            View videoView = ksNativeAd.getVideoView(mediaView.getContext(), adConfig);
            // The video is added only when it has no parent and the media view has a container;
            // that container is cleared first, so the video is its only child.
            if (videoView != null && videoView.getParent() == null && mediaView.getContainer() != null) {
                mediaView.getContainer().removeAllViews();
                mediaView.getContainer().addView(videoView);
            }
        }
    }

    @Override
    public int getAdPatternType() {
        // Material type 1 maps to pattern 2; every other type, image or unknown, maps to pattern
        // 1.
        if (ksNativeAd.getMaterialType() == 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public String getTitle() {
        // The app name serves as the title.
        return ksNativeAd.getAppName();
    }

    @Override
    public String getDesc() {
        return ksNativeAd.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return ksNativeAd.getAppIconUrl();
    }

    @Override
    public String getImgUrl() {
        // The first image URL is used; with no images, the app icon URL is returned as the main
        // image. Each getImgList call builds a new list.
        if (getImgList() != null && getImgList().size() > 0) {
            return getImgList().get(0);
        }
        return ksNativeAd.getAppIconUrl();
    }

    @Override
    public List<String> getImgList() {
        // A new list on each call; it is empty, never null, when the ad has no images.
        List<String> list = new ArrayList<>();
        if (ksNativeAd != null) {
            List<KsImage> ksImageList = ksNativeAd.getImageList();
            if (ksImageList != null && ksImageList.size() > 0) {
                for (KsImage ksImage : ksImageList) {
                    list.add(ksImage.getImageUrl());
                }
            }
        }
        return list;
    }

    @Override
    public boolean isAppAd() {
        // Only interaction type 2 (a web page) reports false. Type 1 (a download) and any unknown type
        // count as app ads.
        return ksNativeAd.getInteractionType() != 2;
    }

    @Override
    public int getAppStatus() {
        // App status 1, download count 1, price 0 and progress 1 are fixed values and don't come
        // from the ad.
        return 1;
    }

    @Override
    public int getAppScore() {
        // The score is truncated toward zero, so 4.8 becomes 4.
        return (int) ksNativeAd.getAppScore();
    }

    @Override
    public long getDownloadCount() {
        return 1L;
    }

    @Override
    public double getAppPrice() {
        return 0.0;
    }

    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public void resume() {

    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public int getECPM() {
        // Only the numeric ECPM comes from the SDK; getECPMLevel and getCTAText return empty
        // strings.
        return ksNativeAd.getECPM();
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public void setNativeAdEventListener(ZjNativeAdEventListener listener) {
        eventListener = listener;
    }

    @Override
    public int getPictureWidth() {
        // Picture width and height are the video dimensions, read whatever the material type.
        return ksNativeAd.getVideoWidth();
    }

    @Override
    public int getPictureHeight() {
        return ksNativeAd.getVideoHeight();
    }

    @Override
    public int getVideoDuration() {
        return ksNativeAd.getVideoDuration();
    }

    @Override
    public void destroy() {
    }

}
