package com.zj.zjsdkplug.gdtads;

import android.content.Context;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zj.zjsdkplug.base.AdInitBase;

import org.json.JSONObject;

/**
 * Starts the GDT SDK with the appId from the config. It returns false on a missing context or
 * config, a missing appId, or any failure.
 */
public class GdtSdkInitializer extends AdInitBase {
    public GdtSdkInitializer(Context context, JSONObject config) {
        super(context, config);
    }
    @Override
    public boolean initSdk() {
        if (config == null || getContext() == null) {
            return false;
        }
        try {
            // A missing key throws here, and the outer catch turns that into false.
            String appId = config.getString("appId");
            if (appId == null) {
                return false;
            }
            try{
                GDTAdSdk.init(getContext(), appId);
            }catch (Throwable e){
                Class<?> GDTADManager = Class.forName("com.qq.e.comm.managers.GDTADManager");
                Class<?> APPStatusManager = Class.forName("com.qq.e.comm.managers.status.APPStatus");
                Object GDTADManagerInstance = GDTADManager.getDeclaredMethod("getInstance").invoke(null);
                Object mAppStatus = GDTADManager.getDeclaredMethod("getAppStatus").invoke(GDTADManagerInstance);
                Boolean flag = (Boolean) GDTADManager.getDeclaredMethod("isInitialized").invoke(GDTADManagerInstance);
                // If the SDK is already initialized with the same appId, this counts as success
                // and nothing is initialized again.
                if (flag&&appId.equals(APPStatusManager.getDeclaredMethod("getAPPID").invoke(mAppStatus))){
                    return true;
                }

                // Multi-process mode is set before initWith is called.
                MultiProcessFlag.setMultiProcess(true);
                GDTADManager.getDeclaredMethod("initWith", Context.class, String.class).invoke(GDTADManagerInstance, getContext(), appId);
            }
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }
}
