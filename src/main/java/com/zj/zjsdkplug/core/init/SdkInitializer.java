/*
 * Starts the plug-in in the background. On the shared executor it fetches this app's config from
 * SdkConfig.serverUrl and loads it into AdConfigManager. It then creates and runs an AdInitBase
 * for each recognised platform entry. Last, it reports success or one ZjAdError to the listener on
 * the main thread. The platform SDKs start on the executor thread, and the listener is told only
 * after every initializer has returned.
 */
package com.zj.zjsdkplug.core.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdkplug.SdkConfig;
import com.zj.zjsdkplug.ZjSdkPlug;
import com.zj.zjsdkplug.ad.dsp.DspSdkInitializer;
import com.zj.zjsdkplug.baidu.BaiduSdkInitializer;
import com.zj.zjsdkplug.base.AdInitBase;
import com.zj.zjsdkplug.core.ad.AdConfigManager;
import com.zj.zjsdkplug.gdtads.GdtSdkInitializer;
import com.zj.zjsdkplug.ksadapter.KsSdkInitAdapter;
import com.zj.zjsdkplug.toutiao.ToutiaoSdkInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the app's config from the back end, fills AdConfigManager, starts each platform's SDK
 * and then tells the listener on the main thread.
 */
public class SdkInitializer {
    /** The back end could not be reached or read. HTTP errors carry their status code (404: unknown app). */
    public static final int ERROR_NETWORK = 999990;
    /** The back end's answer is not valid config JSON. */
    public static final int ERROR_CONFIG = 999991;

    private static final SdkInitializer instance = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return instance;
    }

    private SdkInitializer() {
    }

    public void init(final Context context, final String appId, final ZjSdk.ZjSdkInitListener listener) {
        ZjSdkPlug.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ZjAdError error = null;
                try {
                    // serverUrl is read when the task runs, so it must be set before init is
                    // called; the app id goes into the query exactly as given.
                    HttpURLConnection conn = (HttpURLConnection) new URL(SdkConfig.getInstance().serverUrl + "/config?appId=" + appId).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Only 200 is parsed; for example, a 500 yields ZjAdError(500, "http error
                    // 500").
                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        AdConfigManager.getInstance().load(new JSONObject(readAll(conn.getInputStream())));
                        // Runs only after load() succeeds, so a malformed config starts no
                        // platform.
                        initPlatforms(context, AdConfigManager.getInstance().getPlatformConfigs());
                    } else {
                        error = new ZjAdError(code, code == HttpURLConnection.HTTP_NOT_FOUND ? "unknown app " + appId : "http error " + code);
                    }
                    conn.disconnect();
                } catch (JSONException e) {
                    // Thrown for a body that is not JSON, or for a position or request that lacks
                    // a required key.
                    error = new ZjAdError(ERROR_CONFIG, "bad config: " + e.getMessage());
                } catch (IOException e) {
                    error = new ZjAdError(ERROR_NETWORK, "config request failed: " + e);
                }
                final ZjAdError result = error;
                // With no listener, the fetch and platform setup still run and the result is
                // dropped.
                if (listener != null) {
                    // Posted to the main looper so the listener runs on the UI thread, whichever
                    // executor thread fetched the config.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (result == null) listener.onSuccess();
                            else listener.onFailed(result);
                        }
                    });
                }
            }
        });
    }

    private static void initPlatforms(Context context, JSONArray platforms) {
        for (int i = 0; platforms != null && i < platforms.length(); i++) {
            JSONObject entry = platforms.optJSONObject(i);
            // A non-object element gets an empty name and matches no case; unknown or differently
            // cased names are skipped the same way.
            String platform = entry == null ? "" : entry.optString("platform");
            AdInitBase initializer = null;
            switch (platform) {
                case "ks":
                    initializer = new KsSdkInitAdapter(context, entry);
                    break;
                case "BD":
                    initializer = new BaiduSdkInitializer(context, entry);
                    break;
                case "gdt":
                // Both names create the same GDT initializer, each with its own entry.
                case "GDT2":
                    initializer = new GdtSdkInitializer(context, entry);
                    break;
                case "TT":
                    initializer = new ToutiaoSdkInitializer(context, entry);
                    break;
                case "ZJ":
                    initializer = new DspSdkInitializer(context, entry);
                    break;
            }
            // Throwable is caught per platform, so one SDK that fails to start is logged but
            // neither stops the rest nor fails init.
            try {
                if (initializer != null) Log.d("ZjSdk", "init " + platform + ": " + initializer.initSdk());
            } catch (Throwable t) {
                Log.w("ZjSdk", "init " + platform + " failed", t);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies 4096-byte chunks until read returns -1, then decodes the whole body at once as
        // UTF-8, so multi-byte characters split across chunks stay intact.
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
