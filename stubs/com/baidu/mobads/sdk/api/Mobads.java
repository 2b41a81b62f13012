// Stand-in for the Baidu Mobads SDK (not available here): plumbing shared by the stand-in classes.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

final class Mobads {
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

    // Shows a Dialog whose content is a FrameLayout: child 0 the title, child 1 (only when skip is
    // given) a skip button. A click on the content is the ad click; dismissing the dialog is the close.
    static void showDialog(Context context, String title, Runnable click, Runnable skip, Runnable close) {
        FrameLayout root = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(title);
        root.addView(text);
        root.setOnClickListener(v -> click.run());
        if (skip != null) {
            TextView skipView = new TextView(context);
            skipView.setText("skip");
            skipView.setOnClickListener(v -> skip.run());
            root.addView(skipView);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> close.run());
        dialog.show();
    }
}
