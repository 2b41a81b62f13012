// Stand-in for the Pangle (Toutiao) ad SDK com.bytedance.sdk.openadsdk (not available here): only the members this plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    static String appId;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        appId = config.appId == null || config.appId.isEmpty() ? null : config.appId;
        if (appId == null) {
            callback.fail(4000, "appId is empty");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
