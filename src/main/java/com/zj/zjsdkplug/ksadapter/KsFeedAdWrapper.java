/*
 * Adapts one loaded Ks feed ad to the ZjNativeAd interface so a caller can place it in its own
 * container. render asks the SDK for the ad view and attaches it. setExpressInteractionListener
 * forwards clicks and shows to the owning KsFeedAdLoader and handles dislikes here by detaching
 * the view and reporting a close. The view from the last render is kept so that the dislike
 * handler can remove it.
 */
package com.zj.zjsdkplug.ksadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;

class KsFeedAdWrapper implements ZjNativeAd {

    /**
     * Loader that created this wrapper; the click and show handlers call its methods, which report
     * with the loader's request.
     */
    final KsFeedAdLoader owner;
    private final KsFeedAd feedAd;

    public ZjNativeAd.FeedFullVideoAdInteractionListener expressListener;

    /**
     * View attached by the last render call; the dislike handler reads it to detach it from its
     * parent.
     */
    private View adView;

    private final Context context;

    public KsFeedAdWrapper(Context context, KsFeedAd feedAd, KsFeedAdLoader owner) {
        this.context = context;
        this.feedAd = feedAd;
        this.owner = owner;
    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjAdClicked() {

    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {

    }

    @Override
    public void onZjAdLoaded() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public View getExpressAdView() {
        // Each call asks the SDK for the feed view, using the context given at construction.
        return feedAd != null ? feedAd.getFeedView(context) : null;
    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener listener) {

    }

    @Override
    public void setCanInterruptVideoPlay(boolean can) {

    }

    @Override
    public void render(ViewGroup container) {
        if (expressListener != null) {
            // Success is reported before the view is fetched, with a null view and zero sizes, so
            // it fires even when no view ends up attached.
            expressListener.onRenderSuccess(null, 0F, 0F);
        }
        adView = getExpressAdView();
        // A view that already has a parent is left where it is, and the container is not cleared.
        if (adView != null && adView.getParent() == null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener interactionListener) {
        // Clicks, shows and dislikes from this ad are forwarded only after this is called.
        this.expressListener = interactionListener;
        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                owner.onAdClicked();
            }

            @Override
            public void onAdShow() {
                owner.onAdShow();
            }

            @Override
            public void onDislikeClicked() {
                // The view is removed from whatever parent it has now, not only from the container
                // given to render.
                if (adView != null && adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                if (expressListener != null) {
                    expressListener.onZjAdClose();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
    }

}
