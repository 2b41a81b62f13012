package com.zj.zjsdkplug;

/**
 * Settings of the plug-in: the app id given at init and the back end's address, which the app
 * sets.
 */
public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    public static SdkConfig getInstance() {
        return instance;
    }

    public String appId;
    public String serverUrl;
}
