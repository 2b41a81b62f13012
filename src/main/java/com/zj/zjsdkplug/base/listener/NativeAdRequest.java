/*
 * Adds exposure and skip callbacks to AdEventListener for NativeAdBase2 adapters.
 */
package com.zj.zjsdkplug.base.listener;

import com.zj.zjsdkplug.core.ad.AdRequest;

public interface NativeAdRequest extends AdEventListener {
    void onAdExpose(AdRequest request);

    void onAdSkip(AdRequest request);
}
