// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

// Not initialised or empty slot id: onAdFailed; else the material arrives after FETCH_MS, and a
// "timeout" extra (ms) below that fails the load when it runs out; else onADLoaded then onAdCacheSuccess. show() adds a
// FrameLayout to the container: a click on it is the ad click; its child 1, a skip button, removes it
// and calls onAdDismissed.
public class SplashAd {
    private final Context context;
    private final String slotId;
    private final SplashInteractionListener listener;
    private final String timeout;
    static final int FETCH_MS = 1500;

    public SplashAd(Context context, String slotId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
        this.timeout = parameters.extras.get("timeout");
    }

    public void load() {
        final int code = Mobads.check(slotId);
        final int wait = timeout == null ? FETCH_MS : Math.min(FETCH_MS, Integer.parseInt(timeout));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (code != 0) {
                listener.onAdFailed(Mobads.message(code));
            } else if (wait < FETCH_MS) {
                listener.onAdFailed("splash timeout");
            } else {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        }, code != 0 ? 0 : wait);
    }

    public void show(ViewGroup container) {
        FrameLayout view = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText("splash " + slotId);
        view.addView(title);
        TextView skip = new TextView(context);
        skip.setText("skip");
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onAdDismissed();
        });
        view.addView(skip);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        listener.onAdPresent();
    }
}
