/*
 * Starts the ad SDK in the host app. All four convenience init methods lead to initWithPlacements.
 * It stores an optional user id and stops in any process other than the app's main one. Otherwise
 * it runs the bootstrap, loads the device-id provider and starts the plugin manager, in that
 * order. setUserId saves the id in the SDK preferences, trackEvent sends one event and swallows
 * its errors, and getExecutor hands out one lazily built thread pool to all its callers.
 */
package com.zj.zjsdkplug;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.glide.c;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdkplug.adapter.tracking.EventTracker;
import com.zj.zjsdkplug.core.PlugSdkManager;
import com.zj.zjsdkplug.core.DeviceId.MdIdLoader;
import com.zj.zjsdkplug.util.SdkBootstrap;
import com.zj.zjsdkplug.util.ProcessUtils;
import com.zj.zjsdkplug.util.SdkPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ZjSdkPlug {
    private static Executor executor = null;

    /**
     * Builds the pool once, and is synchronized so concurrent first calls share it. With 60 core
     * threads, an 80-slot queue and 80 threads at most, tasks 1 to 60 start threads, tasks 61 to
     * 140 wait in the queue, and tasks 141 to 160 start extra threads. While all of these are
     * busy, a further task is rejected.
     */
    public static synchronized Executor getExecutor() {
        if (executor == null)
            executor = new ThreadPoolExecutor(60, 80, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(80));
        return executor;
    }

    public static void initWithAppId(Context context, String zjAppId) {
        initWithUserIdAndListener(context, zjAppId, null, null);
    }

    public static void initWithUserId(Context context, String zjAppId, String zjUserId) {
        initWithUserIdAndListener(context, zjAppId, zjUserId, null);
    }

    public static void initWithUserIdAndListener(Context context, String zjAppId, String zjUserId, final ZjSdk.ZjSdkInitListener listener) {
        initWithPlacements(context, zjAppId, zjUserId, null, listener);
    }

    public static void initWithListener(Context context, String zjAppId, final ZjSdk.ZjSdkInitListener listener) {
        initWithPlacements(context, zjAppId, null, null, listener);
    }

    /**
     * 初始化SDK
     *
     * @param context      context
     * @param zjAppid      App ID
     * @param zjUserId     user id，可传null
     * @param placements   其他初始化参数
     * @param initListener 初始化结果监听，可不传
     */
    public static void initWithPlacements(Context context, String zjAppid, String zjUserId, String[] placements, final ZjSdk.ZjSdkInitListener initListener) {
        // Switches to the application context so later stored references point at it. The user id
        // is stored before the process check, so it is saved even when init is skipped.
        context = context.getApplicationContext();
        if (zjUserId != null && !zjUserId.isEmpty()) {
            setUserId(context, zjUserId);
        }
        String processName = ProcessUtils.getProcessName(context);
        if (!processName.equals(context.getApplicationInfo().processName)) {
            Log.w("ZjSdk", "ignore init on process: " + processName);
            return;
        }

        SdkBootstrap.INSTANCE.init();

        //加载媒体DID提供服务
        MdIdLoader.getInstance().load(context);

        //初始化插件
        PlugSdkManager.getInstance().init(context, zjAppid, placements, initListener);
    }

    /**
     * 设置user id
     *
     * @param context context
     * @param userId  user id
     */
    public static void setUserId(Context context, String userId) {
        SdkPreferences prefs = SdkPreferences.getInstance(context);
        if (!TextUtils.isEmpty(userId)) {
            prefs.putString("zjuserid", userId);
        }
        try {
            c.b(context);
        } catch (Throwable ignored) {
            ;
        }
    }

    public static final String APP_ID = "2410";

    public static void trackEvent(Context context, final String userId) {
        try {
            new EventTracker(context, null).track(userId);
        } catch (Exception e) {
            //不处理
        }
    }
}
