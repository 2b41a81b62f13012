// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ZjMediaView extends FrameLayout {
    private final ViewGroup container;

    public ZjMediaView(Context context) {
        this(context, null);
    }

    public ZjMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner container is GDT's MediaView when that SDK is present (GDT adapters cast it).
        container = innerView(context, "com.qq.e.ads.nativ.MediaView");
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContainer() {
        return container;
    }

    static ViewGroup innerView(Context context, String className) {
        try {
            return (ViewGroup) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Throwable t) {
            return new FrameLayout(context);
        }
    }
}
