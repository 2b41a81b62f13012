/*
 * Reads TTAdSdk settings from the JSON config held by AdInitBase, builds a TTAdConfig and starts
 * the SDK asynchronously. A true result from initSdk means initialization was started; the static
 * initialized flag turns true only when the SDK's success callback runs.
 */
package com.zj.zjsdkplug.toutiao;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdkplug.base.AdInitBase;

import org.json.JSONObject;

public class ToutiaoSdkInitializer extends AdInitBase {
    // 初始化状态
    public static boolean initialized = false;

    public ToutiaoSdkInitializer(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    /**
     * Returns null when the key is missing or cannot be read as a string.
     */
    private String getStringParam(String k) {
        String value = null;
        try {
            value = config.getString(k);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns def when the key is missing or not a boolean, e.g. allowShowNotify falls back to
     * true.
     */
    private boolean getBooleanParam(String k, boolean def) {
        boolean result = def;
        try {
            result = config.getBoolean(k);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns null when config, appId or appName is missing, and initSdk then returns false.
     */
    private TTAdConfig buildConfig() {
        if (config == null) return null;

        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        String appId = getStringParam("appId");
        Log.d("test", "appId=" + appId);
        // appId and appName are required; without either no config is built.
        if (appId == null) return null;
        builder.appId(appId);

        String appName = getStringParam("appName");
        if (appName == null) return null;
        builder.appName(appName);

        // Unset options keep the defaults given here; multi-process support and async init are
        // always on and debug is always off.
        builder.useTextureView(getBooleanParam("useTextureView", false)) //使用TextureView控件播放视频
                .allowShowNotify(getBooleanParam("allowShowNotify", true)) //是否允许sdk展示通知栏提示
                .titleBarTheme(getTitleBarTheme()) //落地页主题
                .supportMultiProcess(true)
                .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                .asyncInit(true)
                .debug(false);
        return builder.build();
    }

    /**
     * Falls back to theme 0 when the key is missing or not an integer.
     */
    private int getTitleBarTheme() {
        int titleBarTheme = 0;
        try {
            titleBarTheme = config.getInt("titleBarTheme");
        } catch (Exception e) {
        }

        return titleBarTheme;
    }


    @Override
    public boolean initSdk() {

        TTAdConfig ttAdConfig = buildConfig();
        // A missing config or context returns false without calling TTAdSdk.init.
        if (ttAdConfig == null || getContext() == null) {
            return false;
        }

        TTAdSdk.init(getContext(), ttAdConfig, new TTAdSdk.InitCallback() {
            // 初始化成功
            public void success() {
                ToutiaoSdkInitializer.initialized = true;
            }

            // 初始化失败
            public void fail(int i, String s) {
            }
        });

        // Returned before the async callback runs, so it does not mean the SDK is ready.
        return true;
    }
}
