/*
 * Adapts the Baidu banner view to the plugin's banner contract. loadAd puts a fresh AdView into
 * the hidden container on the UI thread. The SDK's show callback then marks the ad loaded and
 * reports it through loadCallback, and show() reveals the container and reports the show to
 * listener. The loaded and shown flags are reset on every load and stop show() from running too
 * early or twice.
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.zj.zjsdkplug.base.ad.BannerAdBase;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import org.json.JSONObject;

/**
 * 百度SDK Banner广告插件适配器
 */
public class BaiduBannerAd extends BannerAdBase implements AdViewListener {

    private AdView adView;

    public BaiduBannerAd(AdContext context, Activity activity,
                         AdRequest request, AdEventListener events,
                         ViewGroup container, AdBannerConfig config) {
        super(context, activity, request, events, container, config);
    }

    /*
     * 宽度取容器宽与屏宽60%中的较大者，且不超过屏宽；高度按宽高比6.4计算
     */
    private ViewGroup.LayoutParams buildLayoutParams() {
        Point p = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(p);
        float actualWidth = Math.min(Math.max(container.getWidth(), p.x * 0.6F), p.x);
        final float ratio = 6.4F;
        return new ViewGroup.LayoutParams((int) actualWidth, Math.round(actualWidth / ratio));
    }

    @Override
    public void loadAd() {
        this.loaded = false;
        this.shown = false;
        // Posted to the container's message queue so the view changes run on the UI thread. The
        // container is hidden so the banner stays invisible until show().
        container.post(new Runnable() {
            @Override
            public void run() {
                //先删除上次添加的view,如果有的话
                container.removeAllViews();
                container.setVisibility(View.GONE);
                adView = new AdView(activity, request.posId);
                adView.setListener(BaiduBannerAd.this);
                container.addView(adView, buildLayoutParams());
            }
        });
    }

    @Override
    public void show() {
        if (this.adView == null || !loaded) {
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        if (this.shown) {
            listener.onAdError(request, 999002,
                    "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a",
                    true);
            return;
        }
        // show() only makes the banner visible and reports the show, because the ad view was
        // attached during load.
        container.setVisibility(View.VISIBLE);
        this.shown = true;
        listener.onAdShow(request);
    }

    @Override
    public void onAdClick(JSONObject json) {
        listener.onAdClick(request);
    }

    @Override
    public void onAdClose(JSONObject json) {
        listener.onAdClose(request);
        this.adView.destroy();
    }

    @Override
    public void onAdFailed(String reason) {
        if (reason == null || reason.isEmpty()) {
            reason = "onAdFailed...reason is empty";
        }
        loadCallback.onAdLoadError(request, 1000, reason);
    }

    @Override
    public void onAdReady(AdView view) {
    }

    @Override
    public void onAdShow(JSONObject json) {
        // Loaded is tied to the SDK show callback. Load success is reported only while the banner
        // is still unshown, so show callbacks that come after show() do not report a second load.
        this.loaded = true;
        if (!this.shown) {
            loadCallback.onAdLoaded(request, this);
        }
    }

    @Override
    public void onAdSwitch() {
    }
}
