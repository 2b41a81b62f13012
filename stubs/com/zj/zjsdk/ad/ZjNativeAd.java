// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.ad;

import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;

public interface ZjNativeAd {
    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);

    void onZjAdLoaded();

    void onResume();

    View getExpressAdView();

    void onZjVideoPlayListener(FeedVideoPlayListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void render(ViewGroup container);

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    interface FeedFullVideoAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onZjAdClose();
    }

    interface FeedVideoPlayListener extends ZjExpressFeedFullVideoAd.FeedVideoPlayListener {
    }
}
