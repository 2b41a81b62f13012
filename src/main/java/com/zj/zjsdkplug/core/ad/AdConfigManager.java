/*
 * Parses the back-end config JSON and serves it afterwards. load() replaces the sdk key, keeps the
 * platforms array for SdkInitializer and rebuilds the position map. Each position holds its
 * ordered AdRequest list, and getAdPosition looks positions up by id and type.
 */
package com.zj.zjsdkplug.core.ad;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the back-end config: the sdk key, the platforms to initialise and the ad positions.
 */
public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return instance;
    }

    public String sdkKey;
    private JSONArray platformConfigs;
    private final Map<String, AdPosition> positions = new HashMap<>();

    public JSONArray getPlatformConfigs() {
        return platformConfigs;
    }

    public AdPosition getAdPosition(String posId, String type) {
        AdPosition position = positions.get(posId);
        // Returns null both for an unknown id and for a known id whose type differs.
        return position != null && type.equals(position.type) ? position : null;
    }

    public synchronized void load(JSONObject json) throws JSONException {
        // A missing key gives an empty string here and null for the arrays, so getPlatformConfigs
        // can return null.
        sdkKey = json.optString("sdkKey");
        platformConfigs = json.optJSONArray("platforms");
        // Cleared before parsing, so a malformed entry makes load throw with only the positions
        // before it left in the map.
        positions.clear();
        JSONArray array = json.optJSONArray("positions");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            AdPosition position = new AdPosition();
            position.posId = item.getString("posId");
            position.type = item.getString("type");
            JSONArray requests = item.optJSONArray("requests");
            for (int j = 0; requests != null && j < requests.length(); j++) {
                position.requests.add(parseRequest(requests.getJSONObject(j)));
            }
            // A repeated posId replaces the earlier entry.
            positions.put(position.posId, position);
        }
    }

    private static AdRequest parseRequest(JSONObject item) throws JSONException {
        AdRequest request = new AdRequest();
        request.platform = item.getString("platform");
        request.posId = item.optString("posId");
        request.setting.dialogFrame = item.optBoolean("dialogFrame");
        request.setting.downloadConfirm = item.optBoolean("downloadConfirm");
        JSONObject params = item.optJSONObject("params");
        Bundle bundle = request.params;
        // Ints and booleans keep their types, and everything else is stored as its string form.
        // For example, {"n":3,"on":true,"r":1.5} gives int 3, boolean true and the string "1.5",
        // and a nested object becomes its JSON text.
        for (Iterator<String> it = params == null ? null : params.keys(); it != null && it.hasNext(); ) {
            String key = it.next();
            Object value = params.get(key);
            if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else bundle.putString(key, String.valueOf(value));
        }
        return request;
    }
}
