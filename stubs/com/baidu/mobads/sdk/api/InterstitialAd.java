// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;

// Not initialised or empty slot id: onAdFailed. showAd() opens a Dialog (see Mobads.showDialog).
public class InterstitialAd {
    private final Context context;
    private final String slotId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Mobads.post(() -> {
            if (listener == null) return;
            int code = Mobads.check(slotId);
            if (code != 0) listener.onAdFailed(Mobads.message(code));
            else listener.onAdReady();
        });
    }

    public void showAd() {
        InterstitialAdListener l = listener;
        Mobads.showDialog(context, "interstitial " + slotId, () -> l.onAdClick(this), null, null, p -> l.onAdDismissed());
        l.onAdPresent();
    }

    public void destroy() {
        listener = null;
    }
}
