// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.widget.TextView;

import com.zj.zjdsp.ZjDspSdk;

// render() answers with a TextView on the next main-thread turn and then reports the show; a
// click on the view is the ad click.
public class ZjDspFeedAd {
    private final Activity activity;
    private final String posId;
    private ZjDspFeedAdListener listener;

    ZjDspFeedAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(ZjDspFeedAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        ZjDspSdk.MAIN.post(() -> {
            TextView view = new TextView(activity);
            view.setText("feed " + posId);
            view.setOnClickListener(v -> listener.onFeedAdClicked(this));
            listener.onFeedAdRenderSucceed(this, view);
            listener.onFeedAdShow(this);
        });
    }
}
