// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// showFullScreenVideoAd posts onVideoPlayStart to the listener set.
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

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.post(() -> {
            if (listener != null) listener.onVideoPlayStart();
        });
    }
}
