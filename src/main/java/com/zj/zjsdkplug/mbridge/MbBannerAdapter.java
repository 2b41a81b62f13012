/*
 * Wraps an MBBannerView as a BannerAdBase banner. The constructor builds and configures the view
 * with posId and the unitID parameter. loadAd sets the refresh interval and, on the UI thread,
 * swaps the banner into a hidden container and starts loading. onLoadSuccessed marks the banner
 * loaded and reports to loadCallback, and show makes the container visible once. Impression, click
 * and close callbacks go to listener, and closing also releases the view.
 */
package com.zj.zjsdkplug.mbridge;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.zj.zjsdkplug.base.ad.BannerAdBase;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * 美博 banner 适配器
 */
public class MbBannerAdapter extends BannerAdBase implements BannerAdListener {

    /**
     * Created once per adapter in the constructor, so every loadAd reuses this same view.
     */
    private final MBBannerView bannerView;

    public MbBannerAdapter(AdContext adContext, Activity activity, AdRequest request, AdEventListener adListener,
                           ViewGroup container, AdBannerConfig config) {
        super(adContext, activity, request, adListener, container, config);
        bannerView = new MBBannerView(activity);
        // unitID falls back to an empty string when the request params do not carry it.
        bannerView.init(new BannerSize(5, 1294, 80), request.posId, request.params.getString("unitID", ""));
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView.setAllowShowCloseBtn(true); // 开启banner关闭按钮
        bannerView.setBannerAdListener(this);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private ViewGroup.LayoutParams createLayoutParams() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The width is the container's width clamped between 60% and 100% of the display width,
        // and the height keeps a 16:2.5 ratio. Example: a 1080 px display and a 0 px container
        // give max(0, 648) = 648 wide and round(648 / 6.4) = 101 high; a 1200 px container gives
        // 1080 wide and 169 high.
        float width = Math.min(Math.max(container.getWidth(), point.x * 0.6F), point.x);
        int height = Math.round(width / (16 / 2.5F));
        return new ViewGroup.LayoutParams((int) width, height);
    }

    @Override
    public void loadAd() {
        int interval = config.interval;
        if (interval != 0) {
            // Example: 5 becomes 10, 300 becomes 180 and 60 stays 60.
            interval = Math.min(Math.max(interval, 10), 180);
        }
        bannerView.setRefreshTime(interval); // 非 0 的刷新间隔限制在 10 到 180 之间
        // Posting to the container runs the view changes on the UI thread.
        container.post(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
                // The container stays hidden while loading. Only show makes it visible.
                container.setVisibility(View.GONE);
                bannerView.load();
                container.addView(bannerView, createLayoutParams());
            }
        });
    }

    @Override
    public void show() {
        // loaded is set only by onLoadSuccessed and shown only by show, so each adapter
        // shows its banner at most once.
        if (bannerView == null || !loaded) {
            // A banner that has never loaded gets error 999001.
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
        } else if (shown) {
            listener.onAdError(request, 999002, "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a", true);
        } else {
            container.setVisibility(View.VISIBLE);
            shown = true;
        }
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        loaded = true;
        // After the banner has been shown, later successful loads of the same view do not report
        // onAdLoaded again.
        if (!shown) {
            loadCallback.onAdLoaded(request, this);
        }
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String errorMessage) { //load失败的回调
        // Every load failure is reported with code 1001 and the SDK's message.
        loadCallback.onAdLoadError(request, 1001, errorMessage);
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) { //banner展示的时候回调，即banner发生了曝光的时候
        listener.onAdShow(request);
    }

    @Override
    public void onClick(MBridgeIds mBridgeIds) { //banner发生了点击后的回调
        listener.onAdClick(request);
    }

    @Override
    public void closeFullScreen(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onLeaveApp(MBridgeIds mBridgeIds) {

    }

    @Override
    public void showFullScreen(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onCloseBanner(MBridgeIds mBridgeIds) { //点击关闭按钮时回调，释放bannerView
        listener.onAdClose(request);
        bannerView.release();
    }

}
