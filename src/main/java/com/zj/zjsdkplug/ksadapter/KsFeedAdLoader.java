/*
 * Loads feed ads through the Ks ad SDK, then either shows the first one in the base class's
 * container or wraps each loaded ad as a ZjNativeAd for the caller to render. loadAd sends a
 * request whose answer arrives in onFeedAdLoad or onError, which store the list, set loaded and
 * report through loadCallback. showAd and getAds read that list, so they belong after a successful
 * load. This object is the interaction listener for the ad it shows. Wrappers route clicks and
 * shows back to it once they get an interaction listener, so those events reach listener with the
 * same request.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdkplug.base.ad.BaseFeedNativeAd;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.base.listener.FeedAdParams;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class KsFeedAdLoader extends BaseFeedNativeAd implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {

    /**
     * Ads from the last successful load, in the SDK's order; null until onFeedAdLoad receives a
     * non-empty list.
     */
    private List<KsFeedAd> feedAdList;

    public KsFeedAdLoader(
            AdContext adContext,
            Activity activity,
            AdRequest adRequest,
            FeedAdParams feedAdParams,
            ViewGroup viewGroup,
            FullScreenConfig fullScreenConfig) {
        super(adContext, activity, adRequest, feedAdParams, viewGroup, fullScreenConfig);
    }

    @Override
    public void loadAd() {
        // Cleared first, so while a reload is pending or after it fails, showAd reports an error
        // rather than showing the previous result.
        loaded = false;
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // Without a load manager no request is sent, and the failure goes to loadCallback with
        // code 999988.
        if (loadManager == null) {
            loadCallback.onAdLoadError(request, 999988, "SDK初始化异常");
            return;
        }
        long posId;
        try {
            // The position id must parse as a decimal long; text such as "12ab" fails here with
            // code 999987.
            posId = Long.parseLong(request.posId);
        } catch (NumberFormatException e) {
            loadCallback.onAdLoadError(request, 999987, "posId解析异常");
            return;
        }
        // request at most 5 ads
        int adNum = config.count == 0 ? 1 : config.count;
        // A count of 0 asks for one ad; for example, count 8 becomes 5 and count 3 stays 3.
        adNum = Math.min(adNum, 5);
        KsScene scene = new KsScene.Builder(posId).adNum(adNum).build();
        // The answer comes back later through onFeedAdLoad or onError on this object.
        loadManager.loadConfigFeedAd(scene, this);
    }

    @Override
    public void showAd() {
        // Only the first loaded ad is shown here; the others are reachable through getAds.
        KsFeedAd ksFeedAd = feedAdList != null ? feedAdList.get(0) : null;
        if (ksFeedAd != null && loaded) {
            container.setVisibility(View.VISIBLE);
            // Sound follows config.enabled, and this object then receives clicks, shows and
            // dislikes for the shown ad.
            ksFeedAd.setVideoSoundEnable(config.enabled);
            ksFeedAd.setAdInteractionListener(this);
            View adView = ksFeedAd.getFeedView(activity);
            // The view replaces whatever the container held; a null view leaves the old content
            // but the container is still made visible.
            if (adView != null) {
                container.removeAllViews();
                container.addView(adView);
            }
        } else {
            // Showing before a successful load reports code 999001 to listener, not to
            // loadCallback.
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
        }
    }

    @Override
    public List<ZjNativeAd> getAds() {
        List<ZjNativeAd> list = new ArrayList<>();
        // Each wrapper gets this loader as owner, so its clicks and shows are reported with this
        // loader's request.
        for (KsFeedAd feedAd : feedAdList) {
            feedAd.setVideoSoundEnable(config.enabled);
            list.add(new KsFeedAdWrapper(activity, feedAd, KsFeedAdLoader.this));
        }
        return list;
    }

    @Override
    public void onError(int code, String msg) {
        loadCallback.onAdLoadError(request, code, msg);
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        // A null or empty list fails with code 999986, so loaded only becomes true when at least
        // one ad exists.
        if (list != null && list.size() > 0) {
            feedAdList = list;
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 999986, "adList is empty");
        }
    }

    @Override
    public void onAdClicked() {
        listener.onAdClick(request);
    }

    @Override
    public void onAdShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onDislikeClicked() {
        //容器个数0，广告渲染成功后，container动态显示和隐藏
        if (config.count == 0 && container != null) {
            // The container is cleared and hidden only when config.count is 0; otherwise the ad
            // view stays, and the close below is reported in both cases.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        listener.onAdClose(request);
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

}
