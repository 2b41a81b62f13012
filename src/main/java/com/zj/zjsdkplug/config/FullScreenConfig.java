/*
 * Full-screen settings, a size and a count, on top of BaseConfig's switches.
 */
package com.zj.zjsdkplug.config;

import com.zj.zjsdk.ad.ZjSize;

public class FullScreenConfig extends BaseConfig {
    public ZjSize size;
    public int count;
}
