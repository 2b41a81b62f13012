// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

// setAdData fills it with child 0, the title, and child 1, a dislike button that calls the
// response's dislike listener.
public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(response.getTitle());
        addView(title);
        TextView dislike = new TextView(getContext());
        dislike.setText("x");
        dislike.setOnClickListener(v -> {
            if (response.dislikeListener != null) response.dislikeListener.onDislikeClick();
        });
        addView(dislike);
    }
}
