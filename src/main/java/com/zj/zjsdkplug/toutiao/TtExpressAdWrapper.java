/*
 * Wraps one SDK express ad as a ZjExpressFeedFullVideoAd, passing calls down to the SDK ad and its
 * events back up. Setting a Zj listener also registers this wrapper with the SDK ad, so SDK
 * callbacks arrive here and are handed to whichever Zj listener is present. Each forward is
 * skipped while its listener is null. render(ViewGroup) only stores a container, and the view is
 * placed there when the SDK reports render success after render().
 */
package com.zj.zjsdkplug.toutiao;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

public class TtExpressAdWrapper implements TTNativeExpressAd.ExpressAdInteractionListener, TTNativeExpressAd.ExpressVideoAdListener, ZjExpressFeedFullVideoAd {
    private final TTNativeExpressAd expressAd;
    /**
     * Set by render(ViewGroup); while it is non-null, onRenderSuccess puts the rendered view into
     * it.
     */
    ViewGroup container;
    ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener;
    ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;

    public TtExpressAdWrapper(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errCode, int extraCode) {
        if (videoPlayListener != null) {
            // The extra code becomes the error message text, so extraCode 7 gives the message "7".
            videoPlayListener.onVideoError(new ZjAdError(errCode, "" + extraCode));
        }
    }

    @Override
    public void onVideoAdStartPlay() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoStart();
        }
    }

    @Override
    public void onVideoAdPaused() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoPause();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoResume();
        }
    }

    @Override
    public void onClickRetry() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoCompleted();
        }
    }

    @Override
    public void onZjVideoPlayListener(ZjExpressFeedFullVideoAd.FeedVideoPlayListener listener) {
        // The Zj listener is stored before the SDK listener is attached, so no video event arrives
        // while it is still null.
        this.videoPlayListener = listener;
        expressAd.setVideoAdListener(this);
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        expressAd.setCanInterruptVideoPlay(canInterrupt);
    }

    @Override
    public void render() {
        expressAd.render();
    }

    @Override
    public void onResume() {
    }

    /**
     * This only stores the container; render() must still be called to start SDK rendering.
     */
    @Override
    public void render(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void setExpressInteractionListener(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener listener) {
        // Same order as onZjVideoPlayListener: the listener is stored first, then this wrapper is
        // registered with the SDK.
        interactionListener = listener;
        expressAd.setExpressInteractionListener(this);
    }

    @Override
    public View getExpressAdView() {
        return expressAd.getExpressAdView();
    }

    @Override
    public void onAdShow(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdShow(view, type);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, type);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (container != null) {
            // Existing children are cleared, so the container holds only this ad's view.
            container.removeAllViews();
            container.addView(view);
        }
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public void onRenderFail(View view, String err, int code) {
        if (interactionListener != null) {
            // The SDK's code and message are packed into a single ZjAdError.
            interactionListener.onRenderFail(view, new ZjAdError(code, err));
        }
    }
}
