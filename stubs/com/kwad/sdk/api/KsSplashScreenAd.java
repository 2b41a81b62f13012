// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// getView: a FrameLayout (click -> onAdClicked; child 1, a "skip" TextView, click -> onSkippedAd);
// posts onAdShowStart.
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

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        FrameLayout view = KsAdSDK.adView(context, "splash " + posId, v -> listener.onAdClicked());
        KsAdSDK.addButton(view, "skip", v -> listener.onSkippedAd());
        KsAdSDK.post(listener::onAdShowStart);
        return view;
    }
}
