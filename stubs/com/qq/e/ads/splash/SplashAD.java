// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

// The ad arrives FETCH_MS after fetchAdOnly(), unless the fetch delay given (ms) runs out first:
// then onNoAD(4011). Only a loaded ad is shown: a TextView whose click is the ad click (asking the
// download-confirm listener, scene 1; the answer lands in download); it is dismissed 5 seconds
// after it is shown.
public class SplashAD {
    static final int FETCH_MS = 1500;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private DownloadConfirmListener confirmListener;
    private boolean loaded;
    public String download;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void fetchAdOnly() {
        final AdError error = GDTAdSdk.loadError(posId);
        if (error != null) {
            GDTAdSdk.MAIN.post(() -> listener.onNoAD(error));
        } else if (fetchDelay < FETCH_MS) {
            GDTAdSdk.MAIN.postDelayed(() -> listener.onNoAD(new AdError(4011, "splash fetch timeout")), fetchDelay);
        } else {
            GDTAdSdk.MAIN.postDelayed(() -> {
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }, FETCH_MS);
        }
    }

    public void showAd(final ViewGroup container) {
        if (!loaded) return;
        final TextView view = new TextView(activity);
        view.setText("splash " + posId);
        view.setOnClickListener(v -> {
            listener.onADClicked();
            GDTAdSdk.confirmDownload(activity, confirmListener, 1, posId, a -> download = a);
        });
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        GDTAdSdk.MAIN.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, 5000);
    }
}
