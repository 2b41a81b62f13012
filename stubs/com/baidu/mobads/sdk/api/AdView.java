// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

// The banner loads once its listener is set. When it loads it holds child 0, a title, and child 1,
// a close button; a click on the banner itself is the ad click.
public class AdView extends FrameLayout {
    private final String slotId;
    private AdViewListener listener;

    public AdView(Context context, String slotId) {
        super(context);
        this.slotId = slotId;
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(new JSONObject());
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
        Mobads.post(() -> {
            int code = Mobads.check(slotId);
            if (code != 0) {
                listener.onAdFailed(Mobads.message(code));
                return;
            }
            TextView title = new TextView(getContext());
            title.setText("banner " + slotId);
            addView(title);
            TextView close = new TextView(getContext());
            close.setText("x");
            close.setOnClickListener(v -> {
                if (this.listener != null) this.listener.onAdClose(new JSONObject());
            });
            addView(close);
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
