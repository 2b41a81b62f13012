package com.zj.zjsdkplug.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's own key-value store on SharedPreferences.
 */
public class SdkPreferences {
    private final SharedPreferences sp;

    private SdkPreferences(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("zj_sdk_plug", Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the context's SharedPreferences, so no context is kept in a static field.
     */
    public static SdkPreferences getInstance(Context context) {
        return new SdkPreferences(context);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
