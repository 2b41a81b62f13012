// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad;

import android.app.Activity;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.ad.assist.ZjDspAdError;

// The video plays in the SDK's own screen: clickAd(), completeVideo() and closeAd() stand for the
// user's click, the end of the video (with its reward) and the close there.
public class ZjDspRewardVideoAd {
    private final ZjDspRewardVideoAdListener listener;
    private final String posId;
    private String userId;
    private boolean cached;

    public ZjDspRewardVideoAd(Activity activity, ZjDspRewardVideoAdListener listener, String appId, String posId) {
        this.listener = listener;
        this.posId = posId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardAmount(int amount) {
    }

    public void setRewardName(String name) {
    }

    public void loadAd() {
        final ZjDspAdError error = ZjDspSdk.loadError(posId);
        ZjDspSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onRewardVideoAdError(error);
                return;
            }
            listener.onRewardVideoAdLoaded(posId);
            cached = true;
            listener.onRewardVideoAdVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!cached) {
            listener.onRewardVideoAdShowError(new ZjDspAdError(1003, "ad not loaded"));
            return;
        }
        cached = false;
        listener.onRewardVideoAdShow();
        listener.onRewardVideoAdExpose();
    }

    public void clickAd() {
        listener.onRewardVideoAdClick();
    }

    public void completeVideo() {
        listener.onRewardVideoAdVideoComplete();
        listener.onRewardVideoAdReward(userId + ":" + posId);
    }

    public void closeAd() {
        listener.onRewardVideoAdClose();
    }
}
