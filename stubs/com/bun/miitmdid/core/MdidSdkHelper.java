// Stand-in for the MSA OAID SDK (not available here): only the members this plug-in calls.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

// The ids come from the device's settings: with an ANDROID_ID there, InitSdk tells the listener
// (true, ids) and returns 0: the OAID is that id, the VAID that id for the app's vendor (the first
// two parts of its package name) and the AAID that id for the app. Without one it tells the
// listener (false, null) and returns 1008612 (device not supported).
public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            if (listener != null) listener.OnSupport(false, null);
            return 1008612;
        }
        final String app = context.getPackageName();
        final String vendor = app.replaceAll("^([^.]*\\.[^.]*).*", "$1");
        if (listener != null) listener.OnSupport(true, new IdSupplier() {
            public String getOAID() {
                return id;
            }

            public String getVAID() {
                return id + "@" + vendor;
            }

            public String getAAID() {
                return id + "@" + app;
            }
        });
        return 0;
    }
}
