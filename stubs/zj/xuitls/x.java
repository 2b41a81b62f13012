// Stand-in for the xUtils library as repackaged by the ZJ host SDK (not available here): only the members this plug-in calls.
package zj.xuitls;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import zj.xuitls.common.Callback;

public final class x {
    private static final ImageManager IMAGE = new ImageManager();

    public static ImageManager image() {
        return IMAGE;
    }

    public static class Ext {
        static Application app;
        static boolean debug;

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean debug) {
            Ext.debug = debug;
        }
    }

    public static class ImageManager {
        public void bind(ImageView view, String url) {
            bind(view, url, null);
        }

        // Loads the URL (http or file) off the main thread, then sets the image and calls back on the main thread.
        public void bind(final ImageView view, final String url, final Callback.CommonCallback<Drawable> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            if (url == null || url.isEmpty()) {
                main.post(() -> finish(view, null, new IllegalArgumentException("empty url"), callback));
                return;
            }
            // Unlike xUtils, which caches images in memory and on disk, this stub downloads the
            // image again on every call, in a new thread.
            new Thread(() -> {
                Drawable drawable = null;
                Throwable error = null;
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        throw new IllegalStateException("cannot decode " + url);
                    }
                    drawable = new BitmapDrawable(view.getResources(), bitmap);
                } catch (Throwable t) {
                    error = t;
                }
                final Drawable result = drawable;
                final Throwable failure = error;
                main.post(() -> finish(view, result, failure, callback));
            }).start();
        }

        /**
         * This stub never calls onCancelled, though xUtils cancels an earlier load when the same
         * view is bound again.
         */
        private static void finish(ImageView view, Drawable drawable, Throwable error, Callback.CommonCallback<Drawable> callback) {
            if (drawable != null) {
                view.setImageDrawable(drawable);
            }
            if (callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess(drawable);
            } else {
                callback.onError(error, false);
            }
            callback.onFinished();
        }
    }
}
