// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// showFullScreenVideoAd opens the player screen (KsAdSDK.screen) and reports onVideoPlayStart; a
// click on it onAdClicked; the video's end onVideoPlayEnd; skip onSkippedVideo; dismissing it onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private final long posId;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.screen(activity, "full screen " + posId, listener::onAdClicked, listener::onVideoPlayEnd,
                ms -> listener.onSkippedVideo(), listener::onPageDismiss);
        listener.onVideoPlayStart();
    }
}
