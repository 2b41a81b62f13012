// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.baidu.mobads.sdk.internal.da;

// Not initialised or empty slot id: onAdFailed. A load answers onAdLoaded then onVideoDownloadSuccess.
// show() opens a Dialog (see Mobads.showDialog) and reports onAdShow; the ad is then no longer ready.
// The video's end reports playCompletion; its skip button onAdSkip; dismissing it onAdClose.
public class FullScreenVideoAd {
    private final da mAdProd = new da();
    private final Context context;
    private final String slotId;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public FullScreenVideoAd(Context context, String slotId, FullScreenVideoAdListener listener, boolean flag) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void load() {
        Mobads.post(() -> {
            int code = Mobads.check(slotId);
            if (code != 0) {
                listener.onAdFailed(Mobads.message(code));
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        Mobads.showDialog(context, "full screen video " + slotId, listener::onAdClick, listener::onAdSkip,
                listener::playCompletion, listener::onAdClose);
        listener.onAdShow();
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdClose(float progress);

        void onAdSkip(float progress);

        void onAdFailed(String reason);

        void onAdLoaded();
    }
}
