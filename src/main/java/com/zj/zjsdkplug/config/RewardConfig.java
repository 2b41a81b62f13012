/*
 * Reward settings: the reward switch starts off, while the user id, reward name, count of 1 and
 * empty unit have defaults.
 */
package com.zj.zjsdkplug.config;

public class RewardConfig extends BaseConfig {
    public boolean rewardEnabled;

    /**
     * 用户标识
     */
    public String userId = "defaultUserId";

    /**
     * 奖励名称 默认奖励
     */
    public String rewardName = "默认奖励";

    /**
     * 奖励数量 1
     */
    public int rewardCount = 1;

    /**
     * 奖励单位 ""
     */
    public String rewardUnit = "";
}
