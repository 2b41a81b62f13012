/*
 * Wraps one SDK draw ad as a ZjExpressFeedFullVideoAd. It builds the ad's view on demand and
 * relays the SDK's interaction and video callbacks to the two listeners the caller registers. The
 * context is held weakly, so getExpressAdView may pass null to the SDK once the context has been
 * collected. The wrapper registers itself with the SDK ad only in setExpressInteractionListener,
 * so until that is called no click, show or video event reaches either listener.
 */
package com.zj.zjsdkplug.ksadapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;

public class KsDrawAdWrapper implements ZjExpressFeedFullVideoAd, KsDrawAd.AdInteractionListener {

    KsDrawAd drawAd;
    /**
     * Held weakly so the wrapper does not keep the context alive.
     */
    protected WeakReference<Context> contextRef;

    FeedFullVideoAdInteractionListener listener;
    FeedVideoPlayListener videoPlayListener;

    public KsDrawAdWrapper(Context context, KsDrawAd drawAd) {
        this.drawAd = drawAd;
        contextRef = new WeakReference<>(context);

    }


    private KsDrawAd getDrawAd() {
        if (null == drawAd) {
            return null;
        }
        return drawAd;
    }

    protected Context getContext() {
        Context context = null;
        if (null != contextRef) {
            context = contextRef.get();
        }

        return context;
    }

    @Override
    public View getExpressAdView() {
        KsDrawAd drawAd = getDrawAd();
        if (null == drawAd) {
            return null;
        }

        // The SDK is asked for the view on every call, including inside the click and show
        // callbacks below.
        return drawAd.getDrawView(getContext());
    }

    @Override
    public void onAdClicked() {
        if (null != listener) {
            // The position argument is always 0, because each wrapper holds a single ad.
            listener.onAdClicked(getExpressAdView(), 0);
        }
    }

    @Override
    public void onAdShow() {
        if (null != listener) {
            listener.onAdShow(getExpressAdView(), 0);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onVideoPlayEnd() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayEnd");
        if (null != videoPlayListener) {
            videoPlayListener.onVideoCompleted();
        }
    }

    @Override
    public void onVideoPlayError() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayStart");
        if (videoPlayListener != null) {
            // The SDK callback carries no error detail, so a fixed code of 1000 is reported.
            videoPlayListener.onVideoError(new ZjAdError(1000, "ksPlayError"));
        }
    }

    @Override
    public void onVideoPlayPause() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayPause");
        if (videoPlayListener != null) {
            videoPlayListener.onVideoPause();
        }
    }

    @Override
    public void onVideoPlayResume() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayResume");
        if (videoPlayListener != null) {
            videoPlayListener.onVideoResume();
        }
    }

    @Override
    public void onVideoPlayStart() {
        Log.d("test", "onZjFeedFullVideoLoad.onVideoPlayStart");
        if (videoPlayListener != null) {
            videoPlayListener.onVideoStart();
        }
    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @Override
    public void render() {
        if (listener != null) {
            // render reports success immediately with a fixed size of 1080 by 1920. It does not
            // measure the view.
            listener.onRenderSuccess(getExpressAdView(), 1080, 1920);
        }
    }

    @Override
    public void render(ViewGroup container) {
        // The container is cleared first, so repeated renders leave a single ad view in it. A null
        // container is ignored.
        if (container != null) {
            container.removeAllViews();
            container.addView(getExpressAdView());
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener interactionListener) {
        this.listener = interactionListener;
        // This is the only place the wrapper becomes the SDK's listener. A video listener set
        // through onZjVideoPlayListener therefore also receives events only after this call.
        if (getDrawAd() != null) {
            getDrawAd().setAdInteractionListener(this);
        }
    }
}
