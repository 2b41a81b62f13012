/*
 * Holds banner settings, an interval and a size, on top of BaseConfig's switches.
 */
package com.zj.zjsdkplug.config;

import com.zj.zjsdk.ad.ZjSize;

public class AdBannerConfig extends BaseConfig {
    public int  interval;
    public ZjSize size;
}
