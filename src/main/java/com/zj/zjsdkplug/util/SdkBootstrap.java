package com.zj.zjsdkplug.util;

/**
 * First step of ZjSdkPlug start-up. Nothing in the plug-in needs preparing before the device-id
 * loader and the plug-in init run, so init() is a deliberate no-op kept as the start-up hook.
 */
public enum SdkBootstrap {
    INSTANCE;

    public void init() {
    }
}
