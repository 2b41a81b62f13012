/*
 * Turns an AdStatistics plus a platform and position into a JSON body and POSTs it asynchronously.
 * report() builds the body from the stats object's current fields and the global app id. The
 * static post() sends any body to any URL, which lets EventTracker reuse it.
 */
package com.zj.zjsdkplug.base.stat;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdkplug.SdkConfig;
import com.zj.zjsdkplug.ZjSdkPlug;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one ad event with its statistics to the back end (url, or serverUrl + "/report").
 */
public class AdEventReporter {
    private final String url;

    public AdEventReporter(Context context, String url) {
        this.url = url;
    }

    /**
     * The fields are read now, on the caller's thread; the POST runs on the executor.
     */
    public void report(AdStatistics stats, String platform, String posId) {
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject.put drops a key whose value is null, so unset string fields are
            // left out; loadTime is always sent.
            json.put("event", stats.event).put("extra", stats.extra).put("platform", platform)
                    .put("posId", posId).put("adType", stats.adType).put("loadTime", stats.loadTime)
                    .put("rewardType", stats.rewardType).put("rewardAmount", stats.rewardAmount)
                    .put("appId", SdkConfig.getInstance().appId);
        } catch (JSONException ignored) {
        }
        // A non-null url always wins; only a null url falls back to the configured server.
        post(url != null ? url : SdkConfig.getInstance().serverUrl + "/report", json.toString());
    }

    /**
     * POSTs the JSON body on ZjSdkPlug.getExecutor(); failures are only logged.
     */
    public static void post(final String url, final String body) {
        ZjSdkPlug.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Ten seconds each for connecting and for reading, so a back end that stalls
                    // ends in the logged failure instead of holding the executor thread.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // getResponseCode completes the request and waits for the status; the response
                    // body is never read.
                    Log.d("ZjSdk", "post " + url + ": " + conn.getResponseCode());
                    conn.disconnect();
                } catch (Exception e) {
                    Log.w("ZjSdk", "post " + url + " failed: " + e);
                }
            }
        });
    }
}
