// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// Remembers the app id of init; getLoadManager() is null until init got a non-empty app id
// (init again with an empty id to undo). Every SDK callback comes through a main-thread post.
// Ad views are a FrameLayout whose child 0 is a TextView with the title (child 1: a button, if any).
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KsAdSDK {
    private static String appId;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        appId = config.appId;
        return getLoadManager() != null;
    }

    public static KsLoadManager getLoadManager() {
        return appId == null || appId.isEmpty() ? null : loadManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static FrameLayout adView(Context context, String title, View.OnClickListener onClick) {
        FrameLayout layout = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(title);
        layout.addView(text);
        layout.setOnClickListener(onClick);
        return layout;
    }

    static void addButton(FrameLayout layout, String text, View.OnClickListener onClick) {
        TextView button = new TextView(layout.getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        layout.addView(button);
    }
}
