/*
 * Process-wide entry point for the plug SDK. init records the app context, app id, extra keys and
 * listener, then calls x.Ext.init with the Application and copies the app id into SdkConfig. It
 * then hands off to SdkInitializer. The two-argument init delegates with null keys and a null
 * listener.
 */
package com.zj.zjsdkplug.core;

import android.app.Application;
import android.content.Context;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdkplug.SdkConfig;
import com.zj.zjsdkplug.core.init.SdkInitializer;

import zj.xuitls.x;

public class PlugSdkManager {
    public static PlugSdkManager getInstance() {
        if (instance == null) {
            instance = new PlugSdkManager();
        }
        return instance;
    }

    private static PlugSdkManager instance = null;

    private PlugSdkManager() {
    }

    public Context appContext;
    String appId;
    String[] extraKeys;
    ZjSdk.ZjSdkInitListener initListener;

    public void init(Context context, String appId) {
        init(context, appId, null, null);
    }

    public void init(Context context, String appId, String[] extraKeys, ZjSdk.ZjSdkInitListener initListener) {
        appContext = context;
        this.appId = appId;
        this.extraKeys = extraKeys;
        this.initListener = initListener;

        // The application context is cast to Application, so a context whose application context
        // is not an Application throws ClassCastException here.
        x.Ext.init((Application)
          appContext.getApplicationContext());
        x.Ext.setDebug(true);

        // SdkConfig receives the id before SdkInitializer runs, so anything the initializer reads
        // from SdkConfig already sees it.
        SdkConfig.getInstance().appId = appId;
        SdkInitializer.getInstance().init(context, appId, this.initListener);
    }
}
