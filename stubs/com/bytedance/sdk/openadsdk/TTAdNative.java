// Stand-in for the Pangle (Toutiao) ad SDK com.bytedance.sdk.openadsdk (not available here): only the members this plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads fail through the listener's onError when TTAdSdk has no app id (4000) or the slot has no
 * code id (40004); otherwise the ads are built from the slot and handed over on the main thread.
 * A splash's material takes SPLASH_FETCH_MS to arrive: a timeout below that ends the load in
 * onTimeout when it runs out.
 */
public class TTAdNative {
    /**
     * This stub uses a fixed fetch time, so whether a splash timeout fires is predictable here,
     * while in the Pangle SDK the load time depends on the network.
     */
    static final int SPLASH_FETCH_MS = 1500;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private void answer(AdSlot slot, ErrorSink error, Runnable success) {
        answer(slot, error, success, 0);
    }

    private void answer(AdSlot slot, ErrorSink error, Runnable success, int delayMs) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TTAdSdk.appId == null) {
            main.post(() -> error.onError(4000, "sdk not initialized"));
        } else if (slot.codeId == null || slot.codeId.isEmpty()) {
            main.post(() -> error.onError(40004, "code id is empty"));
        } else {
            main.postDelayed(success, delayMs);
        }
    }

    private void loadExpress(String kind, AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // This stub always delivers exactly adCount ads, while the Pangle SDK may return fewer
            // or fail with no fill.
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, kind + " " + slot.codeId, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("banner", slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("feed", slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("draw", slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress("interaction", slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd("fullscreen " + slot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            // This stub reports the cached callbacks right after the load, while the Pangle SDK
            // reports them only once the video has downloaded.
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd("reward " + slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (timeout < SPLASH_FETCH_MS) {
            answer(slot, listener::onError, listener::onTimeout, timeout);
        } else {
            answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context, "splash " + slot.codeId)), SPLASH_FETCH_MS);
        }
    }
}
