// Stand-in for the Pangle (Toutiao) ad SDK com.bytedance.sdk.openadsdk (not available here): only the members this plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * showRewardVideoAd opens a Dialog (the player, a TextView) and reports onAdShow; clicking the
 * player view reports onAdVideoBarClick; after 5 s the video completes (onVideoComplete, then
 * onRewardVerify(true, ...)); dismissing the dialog reports onAdClose.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name, int code, String msg);

        void onSkippedVideo();
    }

    private final String title;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String title) {
        this.title = title;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable complete = () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, title, 0, "");
        };
        TextView player = new TextView(activity);
        player.setText(title);
        player.setOnClickListener(v -> listener.onAdVideoBarClick());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(player);
        dialog.setOnDismissListener(d -> {
            main.removeCallbacks(complete);
            listener.onAdClose();
        });
        dialog.show();
        listener.onAdShow();
        main.postDelayed(complete, 5000);
    }
}
