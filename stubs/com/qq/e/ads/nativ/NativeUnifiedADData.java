// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.List;

// A slot id containing "video" gives a video ad (pattern 2) whose video ends 15 seconds after
// bindMediaView, one containing "small" a single small-image ad (pattern 4); any other gives a large-image
// ad (pattern 1). The image is <java.io.tmpdir>/gdt_<posId>.png.
// Binding exposes the ad on the next main-thread turn, and a click on a clickable view is the ad
// click (asking the download-confirm listener, scene 4; the answer lands in download).
public class NativeUnifiedADData {
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeADEventListener eventListener;
    private DownloadConfirmListener confirmListener;
    public String download;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getAdPatternType() {
        return posId.contains("video") ? 2 : posId.contains("small") ? 4 : 1;
    }

    public String getImgUrl() {
        return GDTAdSdk.fileUrl(posId, ".png");
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        confirmListener = listener;
    }

    public void bindAdToView(final Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onADClicked();
                GDTAdSdk.confirmDownload(context, confirmListener, 4, posId, a -> download = a);
            });
        }
        handler.post(() -> {
            if (eventListener != null) eventListener.onADExposed();
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        handler.postDelayed(listener::onVideoCompleted, 15000);
    }

    public void resume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
