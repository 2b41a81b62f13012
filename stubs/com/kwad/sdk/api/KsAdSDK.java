// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// Remembers the app id of init; getLoadManager() is null until init got a non-empty app id
// (init again with an empty id to undo). Load answers come through a main-thread post; view and
// screen events come as they happen (a video is VIDEO_MS of main-looper time long).
// Ad views are a FrameLayout whose child 0 is a TextView with the title (child 1: a button, if any).
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.LongConsumer;

public class KsAdSDK {
    static final long VIDEO_MS = 10_000;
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

    // Plays ms on view while it is attached to a window: the first attach runs start, a later one
    // resume, a detach pause; once ms have played, end runs. The Runnable returned stops it (a skip).
    static Runnable play(View view, long ms, Runnable start, Runnable pause, Runnable resume, Runnable end) {
        Handler main = new Handler(Looper.getMainLooper());
        long[] state = {ms, -1}; // ms left to play; uptime of the last (re)start, -1 before the first
        Runnable done = () -> {
            state[0] = 0;
            end.run();
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (state[0] <= 0) return;
                (state[1] < 0 ? start : resume).run();
                state[1] = SystemClock.uptimeMillis();
                main.postDelayed(done, state[0]);
            }

            public void onViewDetachedFromWindow(View v) {
                if (state[0] <= 0) return;
                main.removeCallbacks(done);
                state[0] = Math.max(1, state[0] - (SystemClock.uptimeMillis() - state[1]));
                pause.run();
            }
        });
        return () -> {
            main.removeCallbacks(done);
            state[0] = 0;
        };
    }

    // The player screen of the video kinds: a Dialog showing adView(title) (a click runs click) with a
    // "skip" button; after VIDEO_MS on the main looper the video ends (end runs); skip stops it and gets
    // the ms played; dismissing the dialog stops it and runs close.
    static void screen(Activity activity, String title, Runnable click, Runnable end, LongConsumer skip, Runnable close) {
        Handler main = new Handler(Looper.getMainLooper());
        long since = SystemClock.uptimeMillis();
        FrameLayout view = adView(activity, title, v -> click.run());
        addButton(view, "skip", v -> {
            main.removeCallbacks(end);
            skip.accept(SystemClock.uptimeMillis() - since);
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            main.removeCallbacks(end);
            close.run();
        });
        dialog.show();
        main.postDelayed(end, VIDEO_MS);
    }
}
