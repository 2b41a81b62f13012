// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

// The splash view is a TextView: its click is the ad click; 5 seconds after it is shown the
// countdown ends (tick over) and the splash is dismissed.
public class ZjDspSplashAd {
    private final Activity activity;
    private final ZjDspSplashAdListener listener;
    private final String posId;

    public ZjDspSplashAd(Activity activity, ZjDspSplashAdListener listener, String appId, String posId, int timeout) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
    }

    public void loadAd() {
        final ZjDspAdError error = ZjDspSdk.loadError(posId);
        ZjDspSdk.MAIN.post(() -> {
            if (error != null) listener.onSplashAdError(error);
            else listener.onSplashAdLoaded();
        });
    }

    public void showAd(final ViewGroup container) {
        final TextView view = new TextView(activity);
        view.setText("splash " + posId);
        view.setOnClickListener(v -> listener.onSplashAdClicked());
        container.addView(view);
        listener.onSplashAdShow();
        ZjDspSdk.MAIN.postDelayed(() -> {
            listener.onSplashAdTickOver();
            container.removeView(view);
            listener.onSplashAdDismissed();
        }, 5000);
    }
}
