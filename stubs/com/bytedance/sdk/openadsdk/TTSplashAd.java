// Stand-in for the Pangle (Toutiao) ad SDK com.bytedance.sdk.openadsdk (not available here): only the members this plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The splash view is a FrameLayout (title TextView + a button found by tag "skip"). Attaching it
 * to a window reports onAdShow and starts a 5 s countdown that ends in onAdTimeOver; the skip
 * button reports onAdSkip; performClick() on the view reports onAdClicked.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> {
        if (listener != null) listener.onAdTimeOver();
    };

    TTSplashAd(Context context, String title) {
        view = new FrameLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        view.addView(titleView);
        TextView skip = new TextView(context);
        skip.setTag("skip");
        skip.setOnClickListener(v -> {
            main.removeCallbacks(timeOver);
            if (listener != null) listener.onAdSkip();
        });
        view.addView(skip);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, 1);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(view, 1);
                main.postDelayed(timeOver, 5000);
            }

            public void onViewDetachedFromWindow(View v) {
                main.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
