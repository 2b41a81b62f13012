package com.zj.zjsdkplug.gdtads;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdkplug.adapter.gdt.download.DownloadConfirm;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.ads.RewardAdBase;
import com.zj.zjsdkplug.base.callback.RewardAdCallback;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.model.AdRequest;

import java.util.Map;

/**
 * Rewarded video ad. It counts as loaded only once the video is cached, and each loaded ad can be
 * shown once before it expires.
 */
public class GdtRewardVideoAd extends RewardAdBase implements RewardVideoADListener {
    private RewardVideoAD rewardVideoAd = null;

    public GdtRewardVideoAd(AdContext context, Activity activity, AdRequest adRequest, RewardAdCallback callback, RewardConfig cfg) {
        super(context, activity, adRequest, callback,cfg);
    }

    @Override
    public void loadAd() {
        isLoaded = false;
        // Reuses the lazily created RewardVideoAD across reloads.
        getRewardVideoAd().loadAD();
    }

    @Override
    public void showAd(Activity activity) {
        if (checkAdReady()) {
            // onShowStart is reported before the checks' own failures could interleave. It is sent
            // only after checkAdReady passes, and always before showAD.
            rewardCallback.onShowStart(adRequest);
         if (adRequest.settings.isDownloadConfirmEnabled() && rewardVideoAd!=null) {
          rewardVideoAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
         }
            getRewardVideoAd().showAD(activity);
        }
    }

    @Override
    public void showAdNoActivity() {
        if (checkAdReady()) {
            rewardCallback.onShowStart(adRequest);
            if (adRequest.settings.isDownloadConfirmEnabled() && rewardVideoAd!=null) {
                rewardVideoAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
            }
            getRewardVideoAd().showAD();
        }
    }

    private RewardVideoAD getRewardVideoAd() {
        if (rewardVideoAd == null) {
            // volumeOn is read only here, so later config changes do not affect an existing
            // instance.
            rewardVideoAd = new RewardVideoAD(activity, adRequest.posId, this, rewardConfig.volumeOn);
        }
        return rewardVideoAd;
    }

    @Override
    public void onReward(Map<String, Object> map) {
        rewardCallback.onReward(adRequest);
    }

    @Override
    public void onADExpose() {
        rewardCallback.onAdExpose(adRequest);
    }

    @Override
    public void onADClick() {
        rewardCallback.onAdClick(adRequest);
    }

    @Override
    public void onVideoComplete() {
        rewardCallback.onVideoComplete(adRequest);
    }

    @Override
    public void onADClose() {
        rewardCallback.onAdClose(adRequest);
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        isLoaded = true;
        loadListener.onAdLoaded(adRequest, this);
    }

    @Override
    public void onADShow() {
        rewardCallback.onAdShow(adRequest);
    }

    @Override
    public void onError(AdError adError) {
        loadListener.onAdLoadFailed(adRequest, adError.getErrorCode(), adError.getErrorMsg());
    }

    private boolean checkAdReady() {
        if (!isLoaded || getRewardVideoAd() == null) {
            rewardCallback.onAdError(adRequest, 999001,"成功加载广告后再进行广告展示！", true);
            return false;
        } else if (getRewardVideoAd().hasShown()) {
            rewardCallback.onAdError(adRequest, 999002,"此条广告已经展示过，请再次请求广告后进行广告展示！", true);
            return false;
        } else if (SystemClock.elapsedRealtime() >= getRewardVideoAd().getExpireTimestamp() - 1000) {
            rewardCallback.onAdError(adRequest, 999003,"激励视频广告已过期，请再次请求广告后进行广告展示！", true);
            return false;
        }
        return true;
    }

    @Override
    public int getEcpm() {
        // Creates the ad object if it does not exist yet. Any failure reports an eCPM of 0.
        try{
            return getRewardVideoAd().getECPM();
        }catch (Exception ignore){}
        return 0;
    }
}
