/*
 * Adapts the SDK's rewarded video to the plugin's reward ad base: loadAd starts a request,
 * onVideoCached marks the ad loaded and reports success, and both showAd variants must pass
 * checkAdReady before showing. getRewardVideoAd creates the SDK object lazily, and load, show, the
 * checks and eCPM all share it. SDK callbacks go one-to-one to the show listener, while load
 * results and onError go to loadCallback.
 */
package com.zj.zjsdkplug.gdtads;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdkplug.adapter.gdt.download.DownloadConfirm;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.ad.RewardAdBase;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.Map;

public class GdtRewardVideoAd extends RewardAdBase implements RewardVideoADListener {
    /**
     * Created on first use by getRewardVideoAd; later calls reuse it, so every load and show works
     * on the same SDK object.
     */
    private RewardVideoAD rewardVideoAd = null;

    public GdtRewardVideoAd(AdContext context, Activity activity, AdRequest adRequest, RewardAdCallback callback, RewardConfig cfg) {
        super(context, activity, adRequest, callback,cfg);
    }

    @Override
    public void loadAd() {
        // Reset so that a show attempted during this new request fails in checkAdReady with 999001
        // until onVideoCached runs.
        loaded = false;
        getRewardVideoAd().loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        if (checkAdReady()) {
            // onAdShowStart is reported before the checks' own failures could interleave. It is sent
            // only after checkAdReady passes, and always before showAD.
            listener.onAdShowStart(request);
         if (request.setting.isDownloadConfirm() && rewardVideoAd!=null) {
          rewardVideoAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
         }
            getRewardVideoAd().showAD(activity);
        }
    }

    @Override
    public void showAd() {
        // Same steps as showAd(Activity), but calls the SDK's showAD without an activity argument.
        if (checkAdReady()) {
            listener.onAdShowStart(request);
            if (request.setting.isDownloadConfirm() && rewardVideoAd!=null) {
                rewardVideoAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
            }
            getRewardVideoAd().showAD();
        }
    }

    private RewardVideoAD getRewardVideoAd() {
        if (rewardVideoAd == null) {
            // config.enabled is read only here, so later config changes do not affect an existing
            // instance.
            rewardVideoAd = new RewardVideoAD(activity, request.posId, this, config.enabled);
        }
        return rewardVideoAd;
    }

    @Override
    public void onReward(Map<String, Object> map) {
        listener.onAdReward(request);
    }

    @Override
    public void onADExpose() {
        listener.onAdExpose(request);
    }

    @Override
    public void onADClick() {
        listener.onAdClick(request);
    }

    @Override
    public void onVideoComplete() {
        listener.onAdVideoComplete(request);
    }

    @Override
    public void onADClose() {
        listener.onAdClose(request);
    }

    /**
     * Loading is not treated as complete here; loaded is set only once the video is cached.
     */
    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        loaded = true;
        loadCallback.onAdLoaded(request, this);
    }

    @Override
    public void onADShow() {
        listener.onAdShow(request);
    }

    @Override
    public void onError(AdError adError) {
        // Every SDK error goes through loadCallback, whatever phase it arrives in, rather than
        // through the show listener.
        loadCallback.onAdLoadError(request, adError.getErrorCode(), adError.getErrorMsg());
    }

    /**
     * Checks in order: loaded flag, not yet shown, not expired. The first failing check reports
     * its code (999001, 999002 or 999003) to the listener and returns false.
     */
    private boolean checkAdReady() {
        if (!loaded || getRewardVideoAd() == null) {
            listener.onAdError(request, 999001,"成功加载广告后再进行广告展示！", true);
            return false;
        } else if (getRewardVideoAd().hasShown()) {
            listener.onAdError(request, 999002,"此条广告已经展示过，请再次请求广告后进行广告展示！", true);
            return false;
        } else if (SystemClock.elapsedRealtime() >= getRewardVideoAd().getExpireTimestamp() - 1000) {
            listener.onAdError(request, 999003,"激励视频广告已过期，请再次请求广告后进行广告展示！", true);
            return false;
        }
        return true;
    }

    /**
     * Any exception from the SDK yields 0; calling this before loadAd still creates the SDK object
     * through getRewardVideoAd.
     */
    @Override
    public int getEcpm() {
        try{
            return getRewardVideoAd().getECPM();
        }catch (Exception ignore){}
        return 0;
    }
}
