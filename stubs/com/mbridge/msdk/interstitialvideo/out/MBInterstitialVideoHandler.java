// Stand-in for the Mintegral (MBridge) ad SDK (not available here): only the members this plug-in calls.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

// A load fails only on an empty placement or unit id (the host app initialises Mintegral). The
// video plays in the SDK's own screen: clickAd(), completeVideo() and closeAd() stand for the
// user's click, the end of the video and the close there.
public class MBInterstitialVideoHandler {
    private final String placementId, unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteState) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
                listener.onVideoLoadFail(new MBridgeIds(), "placementId or unitId is empty");
                return;
            }
            listener.onLoadSuccess(new MBridgeIds());
            ready = true;
            listener.onVideoLoadSuccess(new MBridgeIds());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(new MBridgeIds(), "not ready");
            return;
        }
        ready = false;
        listener.onAdShow(new MBridgeIds());
    }

    public void clickAd() {
        listener.onVideoAdClicked(new MBridgeIds());
    }

    public void completeVideo() {
        listener.onVideoComplete(new MBridgeIds());
    }

    public void closeAd() {
        listener.onAdClose(new MBridgeIds(), new RewardInfo());
    }
}
