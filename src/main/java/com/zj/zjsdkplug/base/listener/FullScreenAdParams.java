/*
 * Adds one callback to AdEventListener for the video's completion.
 */
package com.zj.zjsdkplug.base.listener;

import com.zj.zjsdkplug.core.ad.AdRequest;

public interface FullScreenAdParams extends AdEventListener {
    void onAdVideoComplete(AdRequest request);
}
