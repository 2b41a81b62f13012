// Stand-in for the MSA OAID SDK (not available here): no device, so InitSdk tells the listener (false, null) and returns 1008612 (device not supported).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) listener.OnSupport(false, null);
        return 1008612;
    }
}
