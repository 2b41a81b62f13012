package com.zj.zjsdkplug.adapter.tracking;

import android.content.Context;

import com.zj.zjsdkplug.SdkConfig;
import com.zj.zjsdkplug.base.stat.AdEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user id and the app id to the back end (url, or serverUrl + "/track").
 */
public class EventTracker {
    private final String url;

    public EventTracker(Context context, String url) {
        this.url = url;
    }

    public void track(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId).put("appId", SdkConfig.getInstance().appId);
        } catch (JSONException ignored) {
        }
        AdEventReporter.post(url != null ? url : SdkConfig.getInstance().serverUrl + "/track", json.toString());
    }
}
