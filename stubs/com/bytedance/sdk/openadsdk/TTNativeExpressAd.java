// Stand-in for the Pangle (Toutiao) ad SDK com.bytedance.sdk.openadsdk (not available here): only the members this plug-in calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The express view is a FrameLayout (title TextView + a "close" button found by tag "close").
 * render() loads the video (onVideoLoad) and reports onRenderSuccess; attaching the view to a window,
 * or showInteractionExpressAd, reports onAdShow once; performClick() on the view reports onAdClicked;
 * the close button picks the dislike callback's onSelected, or closes the interstitial dialog (onAdDismiss).
 * The video plays while the view is attached to a window: the first attach starts it (onVideoAdStartPlay),
 * a detach pauses it (onVideoAdPaused), a re-attach goes on (onVideoAdContinuePlay), and after VIDEO_MS
 * of play on the main looper it completes (onVideoAdComplete). A destroyed ad renders nothing.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    static final long VIDEO_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final float width, height;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private Dialog dialog;
    private boolean shown, destroyed;
    private long videoLeft = VIDEO_MS, playingSince = -1;
    private final Runnable complete = () -> {
        videoLeft = 0;
        if (videoListener != null) videoListener.onVideoAdComplete();
    };

    TTNativeExpressAd(Context context, String title, AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        view = new FrameLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        view.addView(titleView);
        TextView close = new TextView(context);
        close.setTag("close");
        close.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "close", true);
            }
            if (dialog != null) dialog.dismiss();
        });
        view.addView(close);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, 1);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                reportShow();
                if (videoLeft <= 0) return;
                if (videoListener != null) {
                    if (playingSince < 0) videoListener.onVideoAdStartPlay();
                    else videoListener.onVideoAdContinuePlay();
                }
                playingSince = SystemClock.uptimeMillis();
                main.postDelayed(complete, videoLeft);
            }

            public void onViewDetachedFromWindow(View v) {
                if (videoLeft <= 0) return;
                main.removeCallbacks(complete);
                videoLeft = Math.max(1, videoLeft - (SystemClock.uptimeMillis() - playingSince));
                if (videoListener != null) videoListener.onVideoAdPaused();
            }
        });
    }

    private void reportShow() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(view, 1);
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        if (destroyed) return;
        if (videoListener != null) videoListener.onVideoLoad();
        if (listener != null) listener.onRenderSuccess(view, width, height);
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        dialog.show();
        reportShow();
    }

    public void destroy() {
        main.removeCallbacks(complete);
        videoLeft = 0;
        destroyed = true;
        listener = null;
        dislike = null;
    }
}
