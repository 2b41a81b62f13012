// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZjStarLevelLayoutView extends FrameLayout {
    private int rating;

    public ZjStarLevelLayoutView(Context context) {
        super(context);
    }

    public ZjStarLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
