/*
 * Base of rewarded ad adapters. It keeps the reward listener and config. Subclasses load and show,
 * and may override the activity form of showAd and getEcpm.
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;

import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class RewardAdBase extends AdLoadResult {
    protected final RewardAdCallback listener;
    protected final RewardConfig config;

    public RewardAdBase(AdContext loadCallback, Activity activity, AdRequest request, RewardAdCallback listener, RewardConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.config = config;
    }

    public abstract void showAd();

    /**
     * Ignores the given activity and shows through showAd(), unless a subclass overrides it.
     */
    public void showAd(Activity activity) {
        showAd();
    }

    /**
     * Returns zero unless a subclass overrides it.
     */
    public int getEcpm() {
        return 0;
    }
}
