/*
 * Abstract loader for a set of advertising ids kept in SdkPreferences. load restores the cached
 * ids when the "hasMdIdLoad" key exists, then replaces mdId with DeviceIdHelper.getDeviceId,
 * stores it, and calls the subclass's initSdk. getInstance lazily creates a single MsaMdIdLoader.
 */
package com.zj.zjsdkplug.core.DeviceId;

import android.content.Context;

import com.zj.zjsdkplug.util.SdkPreferences;

public abstract class MdIdLoader {
    protected MdIdLoader() {
    }

    public void load(Context context) {
        SdkPreferences sp = SdkPreferences.getInstance(context);
        if (sp.contains("hasMdIdLoad")) {
            oaId = sp.getString("oaId");
            vaId = sp.getString("vaId");
            aaId = sp.getString("aaId");
            mdId = sp.getString("mdId");
        }
        // mdId is recomputed on every call, so the cached mdId read above is always replaced
        // before it is saved.
        mdId = DeviceIdHelper.getDeviceId(context);
        sp.putString("mdId", mdId);
        initSdk(context);
    }

    /**
     * md厂商初始化
     */
    public abstract void initSdk(Context context);

    public void load(Context context, String key) {
        this.cacheKey = key;
        load(context);
    }

    private static MdIdLoader instance = null;

    /**
     * Creates the MsaMdIdLoader on the first call and returns that same object afterwards.
     */
    public static MdIdLoader getInstance() {
        if (instance == null) {
            instance = new MsaMdIdLoader();
        }
        return instance;
    }

    public String oaId = "";
    public String vaId = "";
    public String aaId = "";
    public String mdId = "t46gre4f34";
    public String cacheKey;
}
