// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("zj_sdk_sp", Context.MODE_PRIVATE);
    }

    public static SPUtil instance(Context context) {
        return new SPUtil(context);
    }

    public void setIntValueWhitKey(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void setStringValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
