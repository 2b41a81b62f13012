// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

// showAD opens a Dialog (the player, a TextView) and reports the show and exposure; a click on the
// player is the ad click; after 5 s the video completes with its reward (trans id
// "<userId>:<posId>"); dismissing the dialog is the close.
public class ZjDspRewardVideoAd {
    private final ZjDspRewardVideoAdListener listener;
    private final String posId;
    private String userId;
    private boolean cached;

    public ZjDspRewardVideoAd(Activity activity, ZjDspRewardVideoAdListener listener, String appId, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardAmount(int amount) {
    }

    public void setRewardName(String name) {
    }

    public void loadAd() {
        final ZjDspAdError error = ZjDspSdk.loadError(posId);
        ZjDspSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onRewardVideoAdError(error);
                return;
            }
            listener.onRewardVideoAdLoaded(posId);
            cached = true;
            listener.onRewardVideoAdVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!cached) {
            listener.onRewardVideoAdShowError(new ZjDspAdError(1003, "ad not loaded"));
            return;
        }
        cached = false;
        Runnable complete = () -> {
            listener.onRewardVideoAdVideoComplete();
            listener.onRewardVideoAdReward(userId + ":" + posId);
        };
        TextView player = new TextView(activity);
        player.setText("reward " + posId);
        player.setOnClickListener(v -> listener.onRewardVideoAdClick());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(player);
        dialog.setOnDismissListener(d -> {
            ZjDspSdk.MAIN.removeCallbacks(complete);
            listener.onRewardVideoAdClose();
        });
        dialog.show();
        listener.onRewardVideoAdShow();
        listener.onRewardVideoAdExpose();
        ZjDspSdk.MAIN.postDelayed(complete, 5000);
    }
}
