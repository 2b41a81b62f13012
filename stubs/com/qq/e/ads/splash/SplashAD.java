// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

// The splash view is a TextView: its click is the ad click; it is dismissed 5 seconds after it is shown.
public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private DownloadConfirmListener confirmListener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void fetchAdOnly() {
        final AdError error = GDTAdSdk.loadError(posId);
        GDTAdSdk.MAIN.post(() -> {
            if (error != null) listener.onNoAD(error);
            else listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    public void showAd(final ViewGroup container) {
        final TextView view = new TextView(activity);
        view.setText("splash " + posId);
        view.setOnClickListener(v -> {
            listener.onADClicked();
            GDTAdSdk.confirmDownload(activity, confirmListener);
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
