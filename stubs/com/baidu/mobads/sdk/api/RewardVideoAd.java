// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;

// Not initialised or empty slot id: onAdFailed. A load answers onAdLoaded then onVideoDownloadSuccess.
// show() opens a Dialog (see Mobads.showDialog) and reports onAdShow; the ad is then no longer ready.
// The video's end reports playCompletion and onRewardVerify(true); its skip button onAdSkip and
// onRewardVerify(false); dismissing it onAdClose.
public class RewardVideoAd {
    private final Context context;
    private final String slotId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener, boolean flag) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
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
        Mobads.showDialog(context, "reward video " + slotId, listener::onAdClick, p -> {
            listener.onAdSkip(p);
            listener.onRewardVerify(false);
        }, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
        }, listener::onAdClose);
        listener.onAdShow();
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float progress);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float progress);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onRewardVerify(boolean verified);
    }
}
