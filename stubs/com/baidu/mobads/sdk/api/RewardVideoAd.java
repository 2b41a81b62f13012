// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;

// Not initialised or empty slot id: onAdFailed. A load answers onAdLoaded then onVideoDownloadSuccess.
// show() opens a Dialog (see Mobads.showDialog; its skip button calls onAdSkip).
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
        Mobads.showDialog(context, "reward video " + slotId, listener::onAdClick,
                () -> listener.onAdSkip(0f), () -> listener.onAdClose(0f));
        listener.onAdShow();
    }

    // Stand-in only, for tests: the video plays to its end and the reward is verified.
    public void completeVideo() {
        listener.playCompletion();
        listener.onRewardVerify(true);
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
