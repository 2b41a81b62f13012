/*
 * Converts between pixels and density-independent pixels using the display metrics' density.
 */
package com.zj.zjsdkplug.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Pixel and dp conversions with the screen density.
 */
public class DisplayUtils {

    public static float pxToDp(Context context, int px) {
        // For example, 300 px at density 2.0 gives 150.0 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest whole dp.
     */
    public static int pxToDpWithDensity(float density, int px) {
        // Adding 0.5 before the cast rounds the result: 301 px at density 2 is 150.5 + 0.5 = 151.
        return (int) (px / density + 0.5f);
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    public static float getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }
}
