// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// showInterstitialAd opens the player screen (KsAdSDK.screen) and reports onAdShow and
// onVideoPlayStart; a click on it onAdClicked; the video's end onVideoPlayEnd; skip onSkippedAd;
// dismissing it onAdClosed then onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.screen(activity, "interstitial " + posId, listener::onAdClicked, listener::onVideoPlayEnd,
                ms -> listener.onSkippedAd(), () -> {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                });
        listener.onAdShow();
        listener.onVideoPlayStart();
    }
}
