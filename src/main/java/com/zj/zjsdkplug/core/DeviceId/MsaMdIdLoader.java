/*
 * Concrete MdIdLoader that asks the MdidSdkHelper library for OAID, VAID and AAID. initSdk
 * registers a listener. When the library reports support, the listener copies the three ids into
 * the inherited fields. On every callback it writes the current values and the "hasMdIdLoad" flag
 * to SdkPreferences, which the next MdIdLoader.load reads back. The InitSdk return code is logged,
 * and any throwable from the library is printed, not rethrown.
 */
package com.zj.zjsdkplug.core.DeviceId;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zj.zjsdkplug.util.SdkPreferences;

public class MsaMdIdLoader extends MdIdLoader {
    protected MsaMdIdLoader() {
    }

    private Context appContext;

    @Override
    public void initSdk(Context context) {
        // Kept for the listener, which uses it to reach SdkPreferences.
        appContext = context;
        try {
            int ret = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    // When support is false or the supplier is null, the fields keep their earlier
                    // values, and those values are still saved below along with the flag.
                    if (idSupplier != null && isSupport) {
                        oaId = idSupplier.getOAID();
                        vaId = idSupplier.getVAID();
                        aaId = idSupplier.getAAID();
                    }

                    try {
                        SdkPreferences sp = SdkPreferences.getInstance(appContext);
                        sp.putString("oaId", oaId);
                        sp.putString("vaId", vaId);
                        sp.putString("aaId", aaId);
                        sp.putBoolean("hasMdIdLoad", true);
                    } catch (Throwable tt) {
                    }
                }
            });
            // The four codes checked here each log a warning matching its text; any other value is
            // only logged at debug level below.
            if (ret == 1008612) {
                Log.w("OAID", "init error device not support");
            } else if (ret == 1008613) {
                Log.w("OAID", "init error load config file");
            } else if (ret == 1008611) {
                Log.w("OAID", "init error manufacturer not support");
            } else if (ret == 1008615) {
                Log.w("OAID", "init helper call error");
            }
            Log.d(this.getClass().getSimpleName(), "return value: " + ret);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
