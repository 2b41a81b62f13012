/*
 * Adds tick-over and skip callbacks to AdEventListener for splash adapters.
 */
package com.zj.zjsdkplug.base.listener;

import com.zj.zjsdkplug.core.ad.AdRequest;

public interface SplashAdCallback extends AdEventListener {
    void onAdTickOver(AdRequest request);

    void onAdSkip(AdRequest request);
}
