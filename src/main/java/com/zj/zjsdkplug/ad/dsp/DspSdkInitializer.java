/*
 * Starts the DSP SDK with the appId from the config JSON and returns whether the SDK is usable
 * afterwards. Any exception during the check or the init makes it return false.
 */
package com.zj.zjsdkplug.ad.dsp;

import android.content.Context;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdkplug.base.AdInitBase;
import com.zj.zjsdkplug.core.ad.AdConfigManager;

import org.json.JSONObject;

public class DspSdkInitializer extends AdInitBase {

    public DspSdkInitializer(Context context, JSONObject configJson) {
        super(context, configJson);
    }

    @Override
    public boolean initSdk() {

        if (config == null || getContext() == null) {
            return false;
        }

        try {
            // If the appId key is missing, getString throws a JSONException, which the catch below
            // turns into false.
            String appId = config.getString("appId");
            if (appId == null) {
                return false;
            }

            // Initialization is skipped only when the SDK is already running with this same appId;
            // a different appId starts it again.
            if (!(ZjDspSdk.hasInit() && ZjDspSdk.appId().equals(appId))) {
                ZjDspSdk.init(getContext(), AdConfigManager.getInstance().sdkKey, ZjSdk.getSdkVersion(null), appId);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
