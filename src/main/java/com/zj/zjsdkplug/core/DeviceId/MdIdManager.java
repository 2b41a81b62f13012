/*
 * Singleton that holds advertising ids and refreshes them from SdkPreferences. It follows the same
 * steps as MdIdLoader.load but ends in the onLoaded hook instead of an abstract initSdk. The fixed
 * initial strings are overwritten only when the "hasMdIdLoad" key is cached. mdId is the
 * exception: load always replaces it with DeviceIdHelper.getDeviceId.
 */
package com.zj.zjsdkplug.core.DeviceId;

import android.content.Context;

import com.zj.zjsdkplug.util.SdkPreferences;

public class MdIdManager {
    private static MdIdManager instance = null;

    public static MdIdManager getInstance() {
        if (instance == null) {
            instance = new MdIdManager();
        }
        return instance;
    }

    private MdIdManager() {
    }

    public String oaId = "123234156643";
    public String vaId = "d2323f345";
    public String aaId = "23d354t";
    public String mdId = "t46gre4f34";

    public void load(Context context) {
        SdkPreferences sp = SdkPreferences.getInstance(context);
        if (sp.contains("hasMdIdLoad")) {
            oaId = sp.getString("oaId");
            vaId = sp.getString("vaId");
            aaId = sp.getString("aaId");
            mdId = sp.getString("mdId");
        }
        mdId = DeviceIdHelper.getDeviceId(context);
        sp.putString("mdId", mdId);
        onLoaded(context);
    }

    /**
     * Does nothing; it is called after mdId has been saved.
     */
    public void onLoaded(Context context) {
    }
}
