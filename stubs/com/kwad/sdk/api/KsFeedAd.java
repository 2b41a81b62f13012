// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// getFeedView: one FrameLayout per ad (click -> onAdClicked; child 1, a "×" TextView, click ->
// onDislikeClicked); its first call posts onAdShow.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private final long posId;
    private AdInteractionListener listener;
    private FrameLayout view;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = KsAdSDK.adView(context, "feed " + posId, v -> {
                if (listener != null) listener.onAdClicked();
            });
            KsAdSDK.addButton(view, "×", v -> {
                if (listener != null) listener.onDislikeClicked();
            });
            KsAdSDK.post(() -> {
                if (listener != null) listener.onAdShow();
            });
        }
        return view;
    }
}
