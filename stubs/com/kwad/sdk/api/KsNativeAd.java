// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// The material type is posId % 3 (1 video, 2 image, 0 unknown). registerViewForInteraction makes each
// given view click -> onAdClicked and posts onAdShow; the first getVideoView posts onVideoPlayStart.
// completeVideo() and failVideo(what, extra) stand for the end or failure of playback.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();
    }

    private final long posId;
    private VideoPlayListener videoPlayListener;
    private View videoView;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public int getMaterialType() {
        return (int) (posId % 3);
    }

    public String getAppName() {
        return "native " + posId;
    }

    public String getAdDescription() {
        return "native ad " + posId;
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public int getAppScore() {
        return 0;
    }

    public int getECPM() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        if (videoView == null) {
            videoView = new FrameLayout(context);
            KsAdSDK.post(() -> {
                if (videoPlayListener != null) videoPlayListener.onVideoPlayStart();
            });
        }
        return videoView;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, final AdInteractionListener listener) {
        for (View view : clickViews.keySet()) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        KsAdSDK.post(() -> listener.onAdShow(this));
    }

    public void completeVideo() {
        if (videoPlayListener != null) videoPlayListener.onVideoPlayComplete();
    }

    public void failVideo(int what, int extra) {
        if (videoPlayListener != null) videoPlayListener.onVideoPlayError(what, extra);
    }
}
