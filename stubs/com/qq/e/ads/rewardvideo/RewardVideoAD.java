// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

// showAD opens a Dialog (the player, a TextView) and reports the show and exposure; a click on the
// player is the ad click (asking the download-confirm listener, scene 3; the answer lands in
// download); after 15 s the video completes with its reward; dismissing the dialog is the close.
// The eCPM, 1 to 1000, is read from the slot id's hash.
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private DownloadConfirmListener confirmListener;
    private boolean shown;
    private long expireTimestamp;
    public String download;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void loadAD() {
        final AdError error = GDTAdSdk.loadError(posId);
        GDTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        showAD(null);
    }

    public void showAD(Activity activity) {
        shown = true;
        Context screen = activity != null ? activity : context;
        Runnable complete = () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        };
        TextView player = new TextView(screen);
        player.setText("reward " + posId);
        player.setOnClickListener(v -> {
            listener.onADClick();
            GDTAdSdk.confirmDownload(screen, confirmListener, 3, posId, a -> download = a);
        });
        Dialog dialog = new Dialog(screen);
        dialog.setContentView(player);
        dialog.setOnDismissListener(d -> {
            GDTAdSdk.MAIN.removeCallbacks(complete);
            listener.onADClose();
        });
        dialog.show();
        listener.onADShow();
        listener.onADExpose();
        GDTAdSdk.MAIN.postDelayed(complete, 15000);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getECPM() {
        return 1 + Math.floorMod(posId.hashCode(), 1000);
    }
}
