/*
 * Pairs an ad size with a count, added to BaseConfig's switches.
 */
package com.zj.zjsdkplug.config;

import com.zj.zjsdk.ad.ZjSize;

/**
 * 广告样式配置，包括尺寸和数量
 */
public class BannerSizeConfig extends BaseConfig {
    public ZjSize size;
    public int count;
}
