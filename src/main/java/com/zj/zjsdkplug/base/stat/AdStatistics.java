package com.zj.zjsdkplug.base.stat;

/**
 * The statistics of one ad position: the last event and the fields AdEventReporter sends with it.
 */
public class AdStatistics {
    public final String adType;
    public String platform;
    public String posId;
    public long loadTime;
    public String rewardType;
    public String rewardAmount;
    public String event;
    public String extra;

    public AdStatistics(String posId, String adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public void setEvent(String event, String extra) {
        this.event = event;
        this.extra = extra;
    }
}
