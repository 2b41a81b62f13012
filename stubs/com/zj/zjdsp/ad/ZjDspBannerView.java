// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

// When it loads the banner holds child 0, a title, and child 1, a close button. It reports its show
// when it becomes visible after a load; a click on it is the ad click.
public class ZjDspBannerView extends FrameLayout {
    private final ZjDspBannerAdListener listener;
    private final String posId;
    private boolean loaded, exposed;

    public ZjDspBannerView(Activity activity, ZjDspBannerAdListener listener, String appId, String posId) {
        super(activity);
        this.listener = listener;
        this.posId = posId;
        setOnClickListener(v -> listener.onBannerAdClicked());
    }

    public void loadAd() {
        final ZjDspAdError error = ZjDspSdk.loadError(posId);
        ZjDspSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onBannerAdLoadFailed(error);
                return;
            }
            TextView title = new TextView(getContext());
            title.setText("banner " + posId);
            addView(title);
            TextView close = new TextView(getContext());
            close.setText("x");
            close.setOnClickListener(v -> listener.onBannerAdClosed());
            addView(close);
            loaded = true;
            listener.onBannerAdLoaded();
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && loaded && !exposed) {
            exposed = true;
            listener.onBannerAdShow();
        }
    }
}
