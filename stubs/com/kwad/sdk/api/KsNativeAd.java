// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// The material type is posId % 3 (1 video, 2 image, 0 unknown), the interaction type posId % 2 + 1
// (1 download, 2 web page). The image and the app icon are the file URL of
// <java.io.tmpdir>/ksad_<posId>.png (a test writes an image there, or not). The app score, 1.0 to 5.0,
// is read from the posId.
// registerViewForInteraction makes each given view click -> onAdClicked and posts onAdShow. The video
// view plays while attached to a window (KsAdSDK.play): onVideoPlayStart, then after VIDEO_MS
// onVideoPlayComplete. failVideo(what, extra) stands for a playback failure (no other trigger here).
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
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

    public int getInteractionType() {
        return (int) (posId % 2) + 1;
    }

    public String getAppName() {
        return "native " + posId;
    }

    public String getAdDescription() {
        return "native ad " + posId;
    }

    public String getAppIconUrl() {
        return new File(System.getProperty("java.io.tmpdir"), "ksad_" + posId + ".png").toURI().toString();
    }

    public List<KsImage> getImageList() {
        return List.of(new KsImage(getAppIconUrl()));
    }

    public float getAppScore() {
        return 1 + posId % 41 / 10f;
    }

    public int getECPM() {
        return (int) (posId % 1000);
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getVideoDuration() {
        return (int) (KsAdSDK.VIDEO_MS / 1000);
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        if (videoView == null) {
            videoView = new FrameLayout(context);
            KsAdSDK.play(videoView, KsAdSDK.VIDEO_MS, () -> {
                if (videoPlayListener != null) videoPlayListener.onVideoPlayStart();
            }, () -> { }, () -> { }, () -> {
                if (videoPlayListener != null) videoPlayListener.onVideoPlayComplete();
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

    public void failVideo(int what, int extra) {
        if (videoPlayListener != null) videoPlayListener.onVideoPlayError(what, extra);
    }
}
