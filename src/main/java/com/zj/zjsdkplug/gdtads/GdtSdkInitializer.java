/*
 * Initializes the ad SDK with the appId from the JSON config and reports success as a boolean. It
 * first tries the static GDTAdSdk.init; if that throws, it drives the manager class through
 * reflection instead. Any Throwable on either path makes initSdk return false.
 */
package com.zj.zjsdkplug.gdtads;

import android.content.Context;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zj.zjsdkplug.base.AdInitBase;

import org.json.JSONObject;

public class GdtSdkInitializer extends AdInitBase {
    public GdtSdkInitializer(Context context, JSONObject config) {
        super(context, config);
    }
    @Override
    public boolean initSdk() {
        // Returns false without touching the SDK when config or context is missing.
        if (config == null || getContext() == null) {
            return false;
        }
        try {
            String appId = config.getString("appId");
            if (appId == null) {
                return false;
            }
            try{
                GDTAdSdk.init(getContext(), appId);
            }catch (Throwable e){
                // Fallback path: returns true without initializing when the manager already
                // reports initialized with the same app id; otherwise it enables multi-process
                // mode and calls initWith.
                Class<?> managerClass = Class.forName("com.qq.e.comm.managers.GDTADManager");
                Class<?> appStatusClass = Class.forName("com.qq.e.comm.managers.status.APPStatus");
                Object manager = managerClass.getDeclaredMethod("getInstance").invoke(null);
                Object appStatus = managerClass.getDeclaredMethod("getAppStatus").invoke(manager);
                Boolean initialized = (Boolean) managerClass.getDeclaredMethod("isInitialized").invoke(manager);
                if (initialized&&appId.equals(appStatusClass.getDeclaredMethod("getAPPID").invoke(appStatus))){
                    return true;
                }

                MultiProcessFlag.setMultiProcess(true);
                managerClass.getDeclaredMethod("initWith", Context.class, String.class).invoke(manager, getContext(), appId);
            }
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }
}
