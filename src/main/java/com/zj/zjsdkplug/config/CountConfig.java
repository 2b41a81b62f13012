/*
 * Display-count bounds, a container id and a page type, all defaulting to zero.
 */
package com.zj.zjsdkplug.config;

public class CountConfig extends BaseConfig {
    public int  minCount;//最少展示次数，默认0
    public int  maxCount;//最多展示次数
    public int containerId;
    public int pageType;
}
