// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// getDrawView: one FrameLayout per ad (click -> onAdClicked); its first call posts onAdShow and
// onVideoPlayStart.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private final long posId;
    private AdInteractionListener listener;
    private View view;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = KsAdSDK.adView(context, "draw " + posId, v -> {
                if (listener != null) listener.onAdClicked();
            });
            KsAdSDK.post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            });
        }
        return view;
    }
}
