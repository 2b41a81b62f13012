/*
 * Starts the Baidu ad SDK using the appId from the JSON config. It then copies permission choices
 * from the shared ZjKsCustomController into MobadsPermissionSettings when that class exists.
 * initSdk() returns true only when config and context are both non-null and setup throws no
 * Exception.
 */
package com.zj.zjsdkplug.baidu;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kwad.sdk.api.KsCustomController;
import com.zj.zjsdk.ZjKsCustomController;
import com.zj.zjsdkplug.base.AdInitBase;

import org.json.JSONObject;

public class BaiduSdkInitializer extends AdInitBase {

    public BaiduSdkInitializer(Context context, JSONObject params) {
        super(context, params);
    }

    @Override
    public boolean initSdk() {
        // 配置或上下文为null时直接返回false
        boolean flag = config != null && getContext() != null;
        if (flag) {
            try {
                // 获取第三方标识
                String objAppId = config.getString("appId");
                Log.d("main", "ZjBdSdkInitAdapter.objAppId=" + objAppId);
                BDAdConfig adConfig = new BDAdConfig.Builder()
                        .setAppsid(objAppId)
                        .setDialogParams(
                                new BDDialogParams.Builder()
                                        .setDlDialogType(0)
                                        .setDlDialogAnimStyle(0)
                                        .build()
                        )
                        .setHttps(false)
                        .build(getContext());
                adConfig.init();   // SDK初始化
                try {
                    //检查是否含有MobadsPermissionSettings
                    Class.forName("com.baidu.mobads.sdk.api.MobadsPermissionSettings");
                    ZjKsCustomController customController = ZjKsCustomController.getInstance();
                    KsCustomController controller = customController.getKsCustomController();
                    // If the controller reports no support or is null, none of the four permission
                    // settings is made.
                    if (customController.isSupport() && controller != null) {
                        MobadsPermissionSettings.setPermissionReadDeviceID(controller.canUsePhoneState());
                        MobadsPermissionSettings.setPermissionAppList(controller.canReadInstalledPackages());
                        MobadsPermissionSettings.setPermissionLocation(controller.canReadLocation());
                        MobadsPermissionSettings.setPermissionStorage(controller.canUseStoragePermission());
                    }
                } catch (Throwable ignored) {
                }

            } catch (Exception e) {
                Log.d("main", "ZjBdSdkInitAdapter.e=" + e.toString());
                flag = false;
            }
        }
        return flag;
    }

}
