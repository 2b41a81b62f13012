/*
 * Adapts an MBInterstitialVideoHandler to BaseFullScreenAd. loadAd resets loaded and shown, then
 * builds a fresh handler on the UI thread for posId and unitID and starts loading.
 * onVideoLoadSuccess sets loaded and reports to loadCallback. showAd plays the ad only when it is
 * loaded, not yet shown and the handler reports ready. Playback, click, completion and close
 * callbacks go to listener with the request.
 */
package com.zj.zjsdkplug.mbridge;

import android.app.Activity;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.zj.zjsdkplug.base.ad.BaseFullScreenAd;
import com.zj.zjsdkplug.base.listener.FullScreenAdParams;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

/**
 * 美博全屏视频广告 适配器
 */
public class MbInterstitialVideoAdapter extends BaseFullScreenAd implements InterstitialVideoListener {

    /**
     * loadAd clears it at once and assigns a new handler only when the posted runnable runs, so it
     * is null in between.
     */
    private MBInterstitialVideoHandler interstitialHandler;

    public MbInterstitialVideoAdapter(AdContext adContext, Activity activity, AdRequest request, FullScreenAdParams fullScreenParams, BaseConfig config) {
        super(adContext, activity, request, fullScreenParams, config);
    }

    @Override
    public void loadAd() {
        if (interstitialHandler != null) {
            interstitialHandler = null;
        }
        // Both flags are reset before the new load, so showAd cannot act on the previous ad's
        // state.
        loaded = false;
        shown = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                interstitialHandler = new MBInterstitialVideoHandler(activity, request.posId, request.params.getString("unitID", ""));
                interstitialHandler.setInterstitialVideoListener(MbInterstitialVideoAdapter.this);
                interstitialHandler.playVideoMute(config.enabled ? 2 : 1); // 按配置设置静音状态
                interstitialHandler.load(); // 使用load加载广告
            }
        });
    }

    @Override
    public void showAd() {

        if (interstitialHandler == null || !loaded) {
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        // An ad already shown, or one the handler no longer reports ready, gets error 999002.
        if (shown || !interstitialHandler.isReady()) {
            listener.onAdError(request, 999002, "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a", true);
            return;
        }
        interstitialHandler.show();
        shown = true;
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMessage) { //视频加载失败回调
        loadCallback.onAdLoadError(request, 1001, errorMessage);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String errorMessage) {  //播放失败的回调
        // Show failures use code 1002, while load failures use 1001.
        listener.onAdError(request, 1002, errorMessage, true);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {// 广告展示回调
        listener.onAdShow(request);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {// rewardInfo：视频广告激励信息
        listener.onAdClose(request);
    }

    @Override
    public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
    }

    @Override
    public void onEndcardShow(MBridgeIds campaignUnitId) {// 视频的endcard展示的时候回调

    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) { //视频广告点击回调
        listener.onAdClick(request);
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) { //视频播放完成的时候回调
        listener.onAdVideoComplete(request);
    }
}
