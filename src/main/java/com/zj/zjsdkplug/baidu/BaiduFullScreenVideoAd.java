/*
 * Wraps the Baidu full-screen video ad. loadAd creates a new SDK ad with this adapter as its
 * listener and starts loading. The ad counts as loaded only when its video finishes downloading,
 * which is reported to loadCallback, and every load failure is reported with code 10000. showAd
 * checks loaded, shown and the SDK's readiness before showing once, and playback, click and close
 * events are forwarded to listener.
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.internal.da;
import com.zj.zjsdkplug.base.ad.BaseFullScreenAd;
import com.zj.zjsdkplug.base.listener.FullScreenAdParams;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.lang.reflect.Field;

/**
 * 百度 全屏视频广告插件适配器
 */
public class BaiduFullScreenVideoAd extends BaseFullScreenAd implements FullScreenVideoAd.FullScreenVideoAdListener {

    private FullScreenVideoAd fullScreenAd;

    public BaiduFullScreenVideoAd(AdContext context, Activity activity,
                                  AdRequest request, FullScreenAdParams params, BaseConfig config) {
        super(context, activity, request, params, config);
    }

    //加载
    @Override
    public void loadAd() {
        this.loaded = false;
        this.shown = false;
        // The last constructor argument is false, and this adapter receives every SDK callback
        // below.
        fullScreenAd = new FullScreenVideoAd(activity, request.posId, this, false);
        fullScreenAd.load();
    }

    @Override
    public void showAd() {
        // The loaded flag is set only in onVideoDownloadSuccess, so showAd() needs the video to be
        // cached, not just onAdLoaded.
        if (this.fullScreenAd == null || !this.loaded) {
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        //二次show，进行拦击
        if (this.shown || !fullScreenAd.isReady()) {
            listener.onAdError(request, 999002,
                    "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a",
                    true);
            return;
        }

        // When the request asks for a dialog frame, the SDK ad's private mAdProd field is read by
        // reflection and a(2) is called on it. Any failure is ignored and the ad is shown anyway.
        if (request.setting.isDialogFrame()) {
            try {
                Field adProdJsonField = Class.forName(fullScreenAd.getClass().getName()).getDeclaredField("mAdProd");
                adProdJsonField.setAccessible(true);
                da adProdJson = (da) adProdJsonField.get(fullScreenAd);
                if (adProdJson != null) {
                    adProdJson.a(2);
                }
            } catch (Throwable t) {
                //ignore
            }
        }
        fullScreenAd.show();
        this.shown = true;
    }

    @Override
    public void onAdShow() {
        listener.onAdShow(this.request);
    }

    @Override
    public void onAdClick() {
        listener.onAdClick(this.request);
    }

    @Override
    public void onVideoDownloadSuccess() {
        this.loaded = true;
        loadCallback.onAdLoaded(this.request, this);
    }

    @Override
    public void onVideoDownloadFailed() {
        loadCallback.onAdLoadError(this.request, 10000, "onVideoDownloadFailed");
    }

    @Override
    public void playCompletion() {
        // Completion is forwarded as a video-complete event; skip and the close argument are
        // ignored.
        listener.onAdVideoComplete(this.request);
    }

    @Override
    public void onAdClose(float v) {
        listener.onAdClose(this.request);
    }

    @Override
    public void onAdSkip(float v) {
    }

    @Override
    public void onAdFailed(String reason) {
        loadCallback.onAdLoadError(this.request, 10000, reason);
    }

    @Override
    public void onAdLoaded() {
    }

}
