// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// getView: a FrameLayout (click -> onAdClicked; child 1, a "skip" TextView, click -> onSkippedAd).
// Attached to a window it reports onAdShowStart and, after SHOW_MS shown (KsAdSDK.play), onAdShowEnd;
// a skip stops it first.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    static final long SHOW_MS = 5000;
    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        FrameLayout view = KsAdSDK.adView(context, "splash " + posId, v -> listener.onAdClicked());
        Runnable stop = KsAdSDK.play(view, SHOW_MS, listener::onAdShowStart, () -> { }, () -> { }, listener::onAdShowEnd);
        KsAdSDK.addButton(view, "skip", v -> {
            stop.run();
            listener.onSkippedAd();
        });
        return view;
    }
}
