// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// Built from the posId: the eCPM is its last three digits; usable (isAdEnable) until shown once.
// showRewardVideoAd opens the player screen (KsAdSDK.screen) and reports onVideoPlayStart; a click
// on it onAdClicked; the video's end onVideoPlayEnd then onRewardVerify; skip onVideoSkipToEnd (no
// reward); dismissing it onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private final long posId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public int getECPM() {
        return (int) (posId % 1000);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsAdSDK.screen(activity, "reward " + posId, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        }, listener::onVideoSkipToEnd, listener::onPageDismiss);
        listener.onVideoPlayStart();
    }
}
