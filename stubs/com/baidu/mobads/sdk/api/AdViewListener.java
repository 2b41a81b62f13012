// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdClick(JSONObject json);

    void onAdClose(JSONObject json);

    void onAdFailed(String reason);

    void onAdReady(AdView view);

    void onAdShow(JSONObject json);

    void onAdSwitch();
}
