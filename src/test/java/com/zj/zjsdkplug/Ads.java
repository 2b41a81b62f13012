package com.zj.zjsdkplug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.loader.AdLoader;
import com.zj.zjsdkplug.core.ad.AdRequest;

import org.robolectric.Robolectric;

import java.util.Collections;

/** Test setup as the host makes it: a real Activity, a request, and an adapter loaded through AdLoader. */
public final class Ads {
    public interface Maker<T extends AdLoadResult> {
        T make(AdContext context, AdRequest request);
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static AdRequest request(String platform, String posId) {
        AdRequest request = new AdRequest();
        request.platform = platform;
        request.posId = posId;
        return request;
    }

    /** Makes the adapter with the AdContext AdLoader hands out, loads it and runs the main looper. */
    @SuppressWarnings("unchecked")
    public static <T extends AdLoadResult> T load(AdRequest request, Rec rec, final Maker<T> maker) {
        final Object[] made = new Object[1];
        new AdLoader("pos", rec).load(Collections.singletonList(request), new AdContext.AdLoadHelperListener() {
            @Override
            public void loadPlatformAd(AdRequest r, AdContext context) {
                T ad = maker.make(context, r);
                made[0] = ad;
                ad.loadAd();
            }
        });
        idle();
        return (T) made[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
