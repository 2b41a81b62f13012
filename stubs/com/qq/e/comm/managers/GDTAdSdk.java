// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.comm.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.function.Consumer;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    // Stand-in helpers shared by the ad classes: the error a load of posId gets (null when it can
    // be answered), the main-thread poster, a file URL under java.io.tmpdir named after the slot
    // (its image "gdt_<posId>.png", its app's info "gdt_<posId>.json"), and a click that asks the
    // download-confirm listener, with the ad's scene and info URL, and hands its answer,
    // "confirmed" or "cancelled", to the ad.
    public static AdError loadError(String posId) {
        if (TextUtils.isEmpty(appId)) return new AdError(2003, "SDK not initialized");
        return TextUtils.isEmpty(posId) ? new AdError(4001, "posId is empty") : null;
    }

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String fileUrl(String posId, String ext) {
        return new File(System.getProperty("java.io.tmpdir"), "gdt_" + posId + ext).toURI().toString();
    }

    public static void confirmDownload(Context context, DownloadConfirmListener listener, int scene, String posId, Consumer<String> answer) {
        if (listener == null) return;
        listener.onDownloadConfirm(context instanceof Activity ? (Activity) context : null, scene, fileUrl(posId, ".json"), new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
                answer.accept("confirmed");
            }

            @Override
            public void onCancel() {
                answer.accept("cancelled");
            }
        });
    }
}
