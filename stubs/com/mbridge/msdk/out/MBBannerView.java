// Stand-in for the Mintegral (MBridge) ad SDK (not available here): only the members this plug-in calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

// The plug-in never initialises Mintegral (the host app does), so a load fails only on an empty
// placement or unit id. When it loads the banner holds child 0, a title, and child 1, a close
// button. It logs its impression when it becomes visible after a load; a click on it is the ad click.
public class MBBannerView extends FrameLayout {
    private String placementId, unitId;
    private BannerAdListener listener;
    private boolean loaded, logged;

    public MBBannerView(Context context) {
        super(context);
        setOnClickListener(v -> listener.onClick(new MBridgeIds()));
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(int seconds) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                listener.onLoadFailed(new MBridgeIds(), "placementId or unitId is empty");
                return;
            }
            removeAllViews();
            TextView title = new TextView(getContext());
            title.setText("banner " + unitId);
            addView(title);
            TextView close = new TextView(getContext());
            close.setText("x");
            close.setOnClickListener(v -> listener.onCloseBanner(new MBridgeIds()));
            addView(close);
            loaded = true;
            listener.onLoadSuccessed(new MBridgeIds());
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && loaded && !logged) {
            logged = true;
            listener.onLogImpression(new MBridgeIds());
        }
    }

    public void release() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
