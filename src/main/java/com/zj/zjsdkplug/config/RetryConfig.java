/*
 * Carries a retry ceiling that defaults to five, plus BaseConfig's switches.
 */
package com.zj.zjsdkplug.config;

public class RetryConfig extends BaseConfig {
    public int maxRetries = 5;
}
