// Stand-in for the Mintegral (MBridge) ad SDK (not available here): only the members this plug-in calls.
package com.mbridge.msdk.interstitialvideo.out;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

// A load fails only on an empty placement or unit id (the host app initialises Mintegral). show()
// opens a Dialog (the player, a TextView) and reports the show; a click on the player is the ad
// click; after 5 s the video completes; dismissing the dialog is the close.
public class MBInterstitialVideoHandler {
    private final Context context;
    private final String placementId, unitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteState) {
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                listener.onVideoLoadFail(new MBridgeIds(), "placementId or unitId is empty");
                return;
            }
            listener.onLoadSuccess(new MBridgeIds());
            ready = true;
            listener.onVideoLoadSuccess(new MBridgeIds());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(new MBridgeIds(), "not ready");
            return;
        }
        ready = false;
        Runnable complete = () -> listener.onVideoComplete(new MBridgeIds());
        TextView player = new TextView(context);
        player.setText("interstitial video " + unitId);
        player.setOnClickListener(v -> listener.onVideoAdClicked(new MBridgeIds()));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(player);
        dialog.setOnDismissListener(d -> {
            main.removeCallbacks(complete);
            listener.onAdClose(new MBridgeIds(), new RewardInfo());
        });
        dialog.show();
        listener.onAdShow(new MBridgeIds());
        main.postDelayed(complete, 5000);
    }
}
