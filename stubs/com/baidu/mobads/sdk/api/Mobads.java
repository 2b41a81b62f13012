// Stand-in for the Baidu Mobads SDK (not available here): plumbing shared by the stand-in classes.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

final class Mobads {
    static final long VIDEO_MS = 5000;

    // The app id of the last BDAdConfig.init().
    static String appsid;

    // 0 when a load can be answered, 1 when the SDK was not initialised, 2 when the slot id is empty.
    static int check(String slotId) {
        if (appsid == null || appsid.isEmpty()) return 1;
        return slotId == null || slotId.isEmpty() ? 2 : 0;
    }

    static String message(int code) {
        return code == 1 ? "Mobads SDK not initialised" : "slot id is empty";
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Shows a Dialog whose content is a FrameLayout: child 0 the title, child 1 (only for a video, when
    // skip is given) a skip button. A click on the content is the ad click. A video ends by itself after
    // VIDEO_MS on the main looper (end runs) unless the skip button stops it first (skip gets the share
    // played); either way the skip button goes. Dismissing the dialog stops it and is the close (close
    // gets the share played).
    static void showDialog(Context context, String title, Runnable click, Consumer<Float> skip, Runnable end, Consumer<Float> close) {
        Handler main = new Handler(Looper.getMainLooper());
        long since = SystemClock.uptimeMillis();
        float[] played = {-1};
        Runnable stop = () -> {
            main.removeCallbacksAndMessages(null);
            if (played[0] < 0) played[0] = Math.min(1f, (SystemClock.uptimeMillis() - since) / (float) VIDEO_MS);
        };
        FrameLayout root = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(title);
        root.addView(text);
        root.setOnClickListener(v -> click.run());
        if (skip != null) {
            TextView skipView = new TextView(context);
            skipView.setText("skip");
            skipView.setOnClickListener(v -> {
                stop.run();
                root.removeView(skipView);
                skip.accept(played[0]);
            });
            root.addView(skipView);
            main.postDelayed(() -> {
                stop.run();
                root.removeView(skipView);
                end.run();
            }, VIDEO_MS);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            stop.run();
            close.accept(played[0]);
        });
        dialog.show();
    }
}
