// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

// The banner is exposed when it becomes visible after a load, a click on it is the ad click, and
// closeAd() stands for the user's tap on its close button.
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private DownloadConfirmListener confirmListener;
    private boolean loaded, exposed;

    public UnifiedBannerView(final Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            listener.onADClicked();
            GDTAdSdk.confirmDownload(activity, confirmListener);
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

    public void closeAd() {
        listener.onADClosed();
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
