// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

// Not initialised or empty posId: onSplashAdError. Else the ad arrives after FETCH_MS, unless the
// timeout (seconds) runs out first: then onSplashAdTimeOut. Only a loaded ad is shown: a TextView
// whose click is the ad click; 5 seconds after it is shown the countdown ends (tick over) and the
// splash is dismissed.
public class ZjDspSplashAd {
    static final int FETCH_MS = 1500;
    private final Activity activity;
    private final ZjDspSplashAdListener listener;
    private final String posId;
    private final int timeoutMs;
    private boolean loaded;

    public ZjDspSplashAd(Activity activity, ZjDspSplashAdListener listener, String appId, String posId, int timeout) {
        this.activity = activity;
        this.listener = listener;
        this.posId = posId;
        this.timeoutMs = timeout * 1000;
    }

    public void loadAd() {
        final ZjDspAdError error = ZjDspSdk.loadError(posId);
        if (error != null) {
            ZjDspSdk.MAIN.post(() -> listener.onSplashAdError(error));
        } else if (timeoutMs < FETCH_MS) {
            ZjDspSdk.MAIN.postDelayed(listener::onSplashAdTimeOut, timeoutMs);
        } else {
            ZjDspSdk.MAIN.postDelayed(() -> {
                loaded = true;
                listener.onSplashAdLoaded();
            }, FETCH_MS);
        }
    }

    public void showAd(final ViewGroup container) {
        if (!loaded) return;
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
