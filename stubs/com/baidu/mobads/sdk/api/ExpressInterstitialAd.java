// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

// Not initialised: onAdFailed(1, ...); empty slot id: onNoAd(2, ...). show() opens a Dialog (see Mobads.showDialog).
public class ExpressInterstitialAd {
    private final String slotId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void setDialogFrame(boolean dialogFrame) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Mobads.post(() -> {
            if (listener == null) return;
            int code = Mobads.check(slotId);
            if (code == 1) listener.onAdFailed(code, Mobads.message(code));
            else if (code == 2) listener.onNoAd(code, Mobads.message(code));
            else listener.onADLoaded();
        });
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        Mobads.showDialog(activity, "interstitial " + slotId, l::onAdClick, null, null, p -> l.onAdClose());
        l.onADExposed();
    }

    public void destroy() {
        listener = null;
    }
}
