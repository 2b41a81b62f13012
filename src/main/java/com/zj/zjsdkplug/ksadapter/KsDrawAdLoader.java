/*
 * Loads draw ads from the SDK and hands them out as ZjExpressFeedFullVideoAd wrappers. loadAd
 * clears loaded, checks the SDK and the position id, and requests at most three ads. onDrawAdLoad
 * stores the list and reports success, while onError reports failure. getExpressAds wraps each
 * stored ad in a KsDrawAdWrapper bound to the activity, so it relies on a successful load first.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdkplug.base.ad.DrawAdBase;
import com.zj.zjsdkplug.config.BannerSizeConfig;
import com.zj.zjsdkplug.base.listener.DrawAdParams;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class KsDrawAdLoader extends DrawAdBase implements KsLoadManager.DrawAdListener {

    private List<KsDrawAd> drawAds;

    public KsDrawAdLoader(AdContext context, Activity activity, AdRequest request, DrawAdParams params, BannerSizeConfig config) {
        super(context, activity, request, params, config);
    }

    @Override
    public void loadAd() {
        loaded = false;

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (null == loadManager) {
            loadCallback.onAdLoadError(request, 999988, "SDK初始化异常");
            return;
        }

        long posId;
        try {
            posId = Long.parseLong(request.posId);
        } catch (NumberFormatException e) {
            loadCallback.onAdLoadError(request, 999987, "posId解析异常");
            return;
        }

        // The configured count is capped at 3. A config of 5 requests 3, a config of 2 requests 2,
        // and values of 0 or below pass through unchanged.
        int count = Math.min(config.count, 3);

        KsScene scene = new KsScene.Builder(posId)
                .adNum(count) //请求数量
                .build();
        loadManager.loadDrawAd(scene, this); //加载draw内容流广告
    }

    @Override
    public List<ZjExpressFeedFullVideoAd> getExpressAds() {
        List<ZjExpressFeedFullVideoAd> ads = new ArrayList<>();
        // New wrappers are built on every call, so listeners set on one returned list do not carry
        // over to the next.
        for (KsDrawAd ad : drawAds) {
            ads.add(new KsDrawAdWrapper(activity, ad));
        }

        return ads;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
        // A null or empty list is reported as load error 999986 rather than as a success with no
        // ads.
        if (null == adList || adList.size() <= 0) {
            loadCallback.onAdLoadError(request, 999986, "adList is empty");
            return;
        }

        drawAds = adList;
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onError(int code, String msg) {
        loadCallback.onAdLoadError(request, code, msg);
    }

}
