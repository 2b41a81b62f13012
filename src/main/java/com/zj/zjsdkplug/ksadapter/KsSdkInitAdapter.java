/*
 * Initialises KsAdSDK from adapter configuration. initSdk() reads appId from the JSON config and
 * returns whether init succeeded, while initSdk(String) does the same setup with an app id given
 * directly. Both build an SdkConfig with notification and debug enabled, and attach the custom
 * controller from ZjKsCustomController when it reports support and supplies one.
 */
package com.zj.zjsdkplug.ksadapter;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zj.zjsdk.ZjKsCustomController;
import com.zj.zjsdkplug.base.AdInitBase;

import org.json.JSONObject;

public class KsSdkInitAdapter extends AdInitBase {

    public KsSdkInitAdapter(Context context, JSONObject config) {
        super(context, config);
    }

    /**
     * 初始化平台 sdk
     */
    @Override
    public boolean initSdk() {
        // Without config or context there is nothing to initialise, so false is returned without
        // touching the SDK.
        if (config == null || getContext() == null) {
            return false;
        }
        boolean success = false;
        try {

            // JSONObject.getString throws JSONException when appId is missing; the outer catch
            // logs it and the method returns false.
            String objAppId = config.getString("appId");
            Log.d("main", "ZjKsSdkInitAdapter.objAppId=" + objAppId);

            if (objAppId != null) {

                SdkConfig.Builder sb = new SdkConfig.Builder()
                        .appId(objAppId)
                        .showNotification(true)
                        .debug(true);

                // The controller lookup has its own Throwable catch, so any failure there,
                // including an error rather than an exception, only skips the custom controller
                // and init still runs.
                try {
                    ZjKsCustomController customController = ZjKsCustomController.getInstance();
                    if (customController.isSupport() && customController.getKsCustomController() != null) {
                        Log.d("main", "init ks with custom controller");
                        sb.customController(customController.getKsCustomController());
                    }
                } catch (Throwable t) {
                    //ignored
                }

                // success stays false unless KsAdSDK.init itself reports true.
                success = KsAdSDK.init(getContext(), sb.build());
            }
        } catch (Exception e) {

            Log.d("main", "ZjKsSdkInitAdapter.e=" + e.toString());
        }

        return success;
    }

    /**
     * Same setup as initSdk(), but the app id is given directly. The init result is discarded
     * and failures are only logged.
     */
    public void initSdk(String appId) {
        // A null app id or context returns without initialising anything.
        if (getContext() == null || appId == null) {
            return;
        }
        try {

            SdkConfig.Builder sb = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .debug(true);
            try {
                ZjKsCustomController customController = ZjKsCustomController.getInstance();
                if (customController.isSupport() && customController.getKsCustomController() != null) {
                    Log.d("main", "init ks with custom controller");
                    sb.customController(customController.getKsCustomController());
                }
            } catch (Throwable t) {
                //ignored
            }
            KsAdSDK.init(getContext(), sb.build());
        } catch (Exception e) {

            Log.d("main", "ZjKsSdkInitAdapter.e=" + e.toString());
        }
    }
}
