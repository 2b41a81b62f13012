/*
 * Wraps the Baidu express interstitial ad. loadAd replaces any previous SDK ad object with a new
 * one for the request's placement and frame setting. Load results come back through onADLoaded,
 * onAdFailed and onNoAd to loadCallback, while exposure, click, close and exposure failure go to
 * listener. showAd works once per load, and only after onADLoaded has set the loaded flag.
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * 百度SDK 插屏广告适配器实现类
 */
public class BaiduExpressInterstitialAd extends BaseFeedAd implements ExpressInterstitialListener {

    private ExpressInterstitialAd expressAd;

    public BaiduExpressInterstitialAd(AdContext context, Activity activity,
                                      AdRequest adRequest, FeedAdListener results, BaseConfig config) {
        super(context, activity, adRequest, results, config);
    }

    /**
     * 请求广告
     */
    @Override
    public void loadAd() {
        //如果仍然存在，先把之前的请求给销毁
        this.loaded = false;
        this.shown = false;
        // Releases the previous SDK ad before the field is overwritten, so a reload does not leave
        // it undestroyed.
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
        // 创建百度广告
        this.expressAd = new ExpressInterstitialAd(this.activity, this.request.posId);
        this.expressAd.setDialogFrame(this.request.setting.isDialogFrame());
        // 加载广告
        this.expressAd.setLoadListener(this);
        this.expressAd.load();
    }

    /**
     * 展现插屏广告接口调用
     */
    @Override
    public void showAd(boolean isFullScreen) {
        // Rejects with 999001 before load success and with 999002 on a second call. shown is set
        // when the show is requested, not when onADExposed fires.
        if (this.expressAd == null || !this.loaded) {
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        if (this.shown) {
            listener.onAdError(request, 999002,
                    "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a",
                    true);
            return;
        }
        this.expressAd.show(this.activity);
        this.shown = true;
    }

    /**
     * 广告曝光时，SDK会回调此方法
     */
    @Override
    public void onADExposed() {
        listener.onAdShow(this.request);
    }

    @Override
    public void onADLoaded() {
        // Set before reporting, so a showAd() made inside the success callback passes its check.
        this.loaded = true;
        loadCallback.onAdLoaded(this.request, this);
    }

    /**
     * 物料加载失败时调用
     */
    @Override
    public void onAdFailed(int code, String message) {
        // This and onNoAd both pass the SDK's own code and message to loadCallback unchanged.
        loadCallback.onAdLoadError(this.request, code, message);
    }

    /**
     * 广告点击时，SDK会回调此方法
     */
    @Override
    public void onAdClick() {
        listener.onAdClick(this.request);
    }

    /**
     * 落地页关闭时回调
     */
    @Override
    public void onLpClosed() {
    }

    /**
     * 插屏关闭回调
     */
    @Override
    public void onAdClose() {
        listener.onAdClose(this.request);
    }



    @Override
    public void onNoAd(int code, String errorMsg) {
        loadCallback.onAdLoadError(this.request, code, errorMsg);

    }

    /**
     * Video caching callbacks are ignored; loaded depends only on onADLoaded.
     */
    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    /**
     * 广告曝光失败时调用
     */
    @Override
    public void onADExposureFailed() {
        // An exposure failure arrives after loading, so it goes to listener as an error with code
        // 10006, not to loadCallback.
        listener.onAdError(this.request, 10006, "onADExposureFailed", true);
    }
}
