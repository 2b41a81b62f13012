/*
 * Loads and shows an interstitial express ad. loadAd() resets the flags and asks for one ad sized
 * by the request's "scale" parameter. The loaded ad gets this object as its interaction listener
 * and is rendered, and only onRenderSuccess() marks it loaded and reports to loadCallback.
 * showAd() shows it once per load, and dismiss, show and click events go to listener.
 */
package com.zj.zjsdkplug.toutiao;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

public class TtInteractionAd extends BaseFeedAd implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    /**
     * The ad from the last load; it is destroyed on dismiss.
     */
    private TTNativeExpressAd expressAd;

    public TtInteractionAd(AdContext context, Activity activity, AdRequest request, FeedAdListener eventListener, BaseConfig config) {
        super(context, activity, request, eventListener, config);
    }

    /**
     * Size in dp by scale: "2:3" gives 300 by 450, "3:2" gives 450 by 300, and any other value,
     * including a missing one, gives 300 by 300.
     */
    private Pair<Integer, Integer> getAdSize() {
        String scale = request.params.getString("scale");
        if ("2:3".equals(scale)) {
            return new Pair<>(300, 450);
        } else if ("3:2".equals(scale)) {
            return new Pair<>(450, 300);
        } else {
            return new Pair<>(300, 300);
        }
    }

    @Override
    public void loadAd() {
        shown = false;
        loaded = false;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        if (adNative == null) {
            loadCallback.onAdLoadError(request, 999985, "SDK初始化未完成");
            return;
        }

        Pair<Integer, Integer> adSize = getAdSize();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adSize.first, adSize.second)
                .build();
        adNative.loadInteractionExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onAdLoadError(request, code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad is used, since one was requested; a null or empty list is reported as
        // a load error.
        if (ads != null && ads.size() > 0) {
            expressAd = ads.get(0);
            expressAd.setExpressInteractionListener(this);
            //调用render开始渲染广告
            expressAd.render();
        } else {
            loadCallback.onAdLoadError(request, 99879, "没有拉取到广告");
        }
    }

    @Override
    public void onAdDismiss() {//插屏广告关闭时
        listener.onAdClose(request);
        // Closing destroys the ad, so another loadAd() is needed before the next showAd().
        expressAd.destroy();
    }

    @Override
    public void onAdShow(View view, int type) {
        listener.onAdShow(request);
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.onAdClick(request);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // A render failure is reported as a load failure, so loaded stays false and showAd()
        // refuses with 999001.
        loadCallback.onAdLoadError(request, code, msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // loaded is set before onAdLoaded here, so a showAd() made inside that callback goes
        // through.
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void showAd(boolean preLoad) {
        // After one show, later calls are refused with 999002 until loadAd() resets shown; without
        // a rendered ad the result is 999001.
        if (expressAd != null && loaded) {
            if (!shown) {
                expressAd.showInteractionExpressAd(activity);
                shown = true;
            } else {
                listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
            }
        } else {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
        }
    }
}
