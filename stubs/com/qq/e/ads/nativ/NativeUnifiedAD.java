// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Both duration limits are ignored here, while the GDT SDK uses them to filter the video ads
     * it returns.
     */
    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(final int count) {
        final AdError error = GDTAdSdk.loadError(posId);
        GDTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            for (int i = 0; i < count; i++) list.add(new NativeUnifiedADData(posId));
            listener.onADLoaded(list);
        });
    }
}
