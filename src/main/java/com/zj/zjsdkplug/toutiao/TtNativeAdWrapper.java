/*
 * Presents one SDK express ad as a ZjNativeAd for feed callers. render(container) reports success
 * to the Zj listener, installs a dislike callback and then moves the ad's view into the container.
 * A dislike removes that view from its parent and reports a close. Most of the other ZjNativeAd
 * methods have empty bodies here.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNativeAd;

class TtNativeAdWrapper implements ZjNativeAd {
    Activity activity;
    TTNativeExpressAd expressAd;
    /**
     * The view placed by render(); the dislike callback removes it from whatever parent holds it.
     */
    private View adView;
    FeedFullVideoAdInteractionListener listener;

    public TtNativeAdWrapper(Activity act, TTNativeExpressAd ad) {
        expressAd = ad;
        activity = act;
    }

    @Override
    public void render(ViewGroup container) {
        if (listener != null) {
            // Success is reported with a null view and zero size, before the view is attached.
            listener.onRenderSuccess(null, 0, 0);
        }
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (adView != null && adView.getParent() != null) {
                    ViewGroup viewParent = (ViewGroup) adView.getParent();
                    viewParent.removeView(adView);
                }
                if (listener != null) {
                    listener.onZjAdClose();
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onCancel() {
            }
        });

        adView = getExpressAdView();
        if (adView != null) {
            container.removeAllViews();
            // A view that already has a parent cannot be added elsewhere, so it is detached first;
            // this lets render() move it to a new container.
            if (adView.getParent() != null) {
                ViewGroup viewParent = (ViewGroup) adView.getParent();
                viewParent.removeView(adView);
            }
            container.addView(adView);
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getExpressAdView() {
        return expressAd.getExpressAdView();
    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener listener) {

    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjAdClicked() {

    }

    @Override
    public void onZjAdError(ZjAdError errorMsg) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onZjAdLoaded() {

    }
}
