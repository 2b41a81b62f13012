// Stand-in for the Mintegral (MBridge) ad SDK (not available here): only the members this plug-in calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// A load fails only on an empty placement or unit id (the host app initialises Mintegral). A
// registered view logs its impression on the next main-thread turn, and a click on it is the ad click.
public class MBNativeHandler {
    private final Map<String, Object> properties;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeListener.NativeAdListener listener;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void addTemplate(NativeListener.Template template) {
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            String unitId = (String) properties.get("unit_id");
            if (TextUtils.isEmpty((String) properties.get("placement_id")) || TextUtils.isEmpty(unitId)) {
                listener.onAdLoadError("placementId or unitId is empty");
                return;
            }
            List<Campaign> campaigns = new ArrayList<>();
            Object num = properties.get("ad_num");
            for (int i = 0; i < (num instanceof Integer ? (Integer) num : 1); i++) campaigns.add(new Campaign(unitId));
            listener.onAdLoaded(campaigns, 0);
        });
    }

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(v -> listener.onAdClick(campaign));
        handler.post(() -> listener.onLoggingImpression(0));
    }
}
