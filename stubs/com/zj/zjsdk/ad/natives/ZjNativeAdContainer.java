// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ZjNativeAdContainer extends FrameLayout {
    private final ViewGroup container;

    public ZjNativeAdContainer(Context context) {
        this(context, null);
    }

    public ZjNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner container is GDT's NativeAdContainer when that SDK is present (GDT adapters cast it).
        container = ZjMediaView.innerView(context, "com.qq.e.ads.nativ.widget.NativeAdContainer");
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContainer() {
        return container;
    }
}
