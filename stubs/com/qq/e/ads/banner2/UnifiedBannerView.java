// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

// When it loads the banner holds child 0, a title, and child 1, a close button. It is exposed when
// it becomes visible after a load; a click on it is the ad click (asking the download-confirm
// listener, scene 2; the answer lands in download).
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private DownloadConfirmListener confirmListener;
    private boolean loaded, exposed;
    public String download;

    public UnifiedBannerView(final Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            listener.onADClicked();
            GDTAdSdk.confirmDownload(activity, confirmListener, 2, posId, a -> download = a);
        });
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        final AdError error = GDTAdSdk.loadError(posId);
        GDTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            TextView title = new TextView(getContext());
            title.setText("banner " + posId);
            addView(title);
            TextView close = new TextView(getContext());
            close.setText("x");
            close.setOnClickListener(v -> listener.onADClosed());
            addView(close);
            loaded = true;
            listener.onADReceive();
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && loaded && !exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
