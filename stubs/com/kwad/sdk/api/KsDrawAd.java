// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// getDrawView: one FrameLayout per ad (click -> onAdClicked) whose video plays while it is attached to
// a window (KsAdSDK.play): the first attach reports onAdShow and onVideoPlayStart, a detach
// onVideoPlayPause, a re-attach onVideoPlayResume, and VIDEO_MS of play onVideoPlayEnd.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.function.Consumer;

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
            view = KsAdSDK.adView(context, "draw " + posId, v -> on(AdInteractionListener::onAdClicked));
            KsAdSDK.play(view, KsAdSDK.VIDEO_MS, () -> on(l -> {
                l.onAdShow();
                l.onVideoPlayStart();
            }), () -> on(AdInteractionListener::onVideoPlayPause), () -> on(AdInteractionListener::onVideoPlayResume),
                    () -> on(AdInteractionListener::onVideoPlayEnd));
        }
        return view;
    }

    private void on(Consumer<AdInteractionListener> call) {
        if (listener != null) call.accept(listener);
    }
}
