/*
 * Wraps the older Baidu interstitial ad. loadAd destroys any previous SDK ad, resets the flags and
 * starts a new load. onAdReady marks the ad loaded and reports success, onAdFailed reports code
 * 10000, and presentation, dismissal and clicks go to listener. showAd shows at most once per
 * load.
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * 百度SDK插屏广告插件适配器实现类
 */
public class BaiduInterstitialAd extends BaseFeedAd implements InterstitialAdListener {

    private InterstitialAd interstitialAd;

    public BaiduInterstitialAd(AdContext context, Activity activity,
                               AdRequest request, FeedAdListener results, BaseConfig config) {
        super(context, activity, request, results, config);
    }

    @Override
    public void loadAd() {
        // The old ad is destroyed before the flags are reset and the new ad takes its place, so
        // only one SDK ad is held at a time.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
        this.loaded = false;
        this.shown = false;
        this.interstitialAd = new InterstitialAd(this.activity, this.request.posId);
        this.interstitialAd.setListener(this);
        //加载广告
        this.interstitialAd.loadAd();
    }

    @Override
    public void onAdReady() {
        // The loaded flag is set before success is reported, so showAd() called from the success
        // callback passes its check.
        this.loaded = true;
        loadCallback.onAdLoaded(this.request, this);
    }

    @Override
    public void onAdPresent() {
        //广告曝光成功后回调
        listener.onAdShow(this.request);
    }

    @Override
    public void onAdDismissed() {
        //广告关闭回调方法
        listener.onAdClose(this.request);
    }

    /**
     * The clicked ad passed in is ignored; the click is reported for this adapter's request.
     */
    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
        //广告点击回调方法
        listener.onAdClick(this.request);
    }

    @Override
    public void onAdFailed(String reason) {
        // The SDK gives no code, so every failure is reported as 10000 with the SDK's reason.
        loadCallback.onAdLoadError(this.request, 10000, reason);
    }

    @Override
    public void showAd(boolean showLight) {
        // The showLight argument is unused. Early calls get 999001 and repeated calls get 999002.
        if (this.interstitialAd == null || !this.loaded) {
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        if (this.shown) {
            listener.onAdError(request, 999002,
                    "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a",
                    true);
            return;
        }
        this.interstitialAd.showAd();
        this.shown = true;
    }

}
