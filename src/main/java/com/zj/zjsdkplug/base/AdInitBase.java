package com.zj.zjsdkplug.base;

import android.content.Context;

import org.json.JSONObject;

/**
 * Initialises one platform's SDK from that platform's entry of the back-end config.
 */
public abstract class AdInitBase {
    private final Context context;
    protected final JSONObject config;

    public AdInitBase(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public abstract boolean initSdk();
}
