// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.io.File;
import java.util.List;

// Built from the slot id: title "feed <slotId>", desc "desc <slotId>". The image, icon and logo URL is
// the file URL of <java.io.tmpdir>/mobads_<slotId>.png (a test writes an image there, or not).
public class XAdNativeResponse implements NativeResponse {
    private final String slotId;
    AdDislikeListener dislikeListener;

    XAdNativeResponse(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "feed " + slotId;
    }

    public String getDesc() {
        return "desc " + slotId;
    }

    public String getImageUrl() {
        return new File(System.getProperty("java.io.tmpdir"), "mobads_" + slotId + ".png").toURI().toString();
    }

    public String getIconUrl() {
        return getImageUrl();
    }

    public String getBaiduLogoUrl() {
        return getImageUrl();
    }

    public void setAdDislikeListener(AdDislikeListener listener) {
        dislikeListener = listener;
    }

    // A click on any creative or click view is the ad click; the exposure comes once view is attached
    // to a window.
    @Override
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View v : creativeViews) v.setOnClickListener(c -> listener.onAdClick());
        for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClick());
        if (view.isAttachedToWindow()) {
            Mobads.post(listener::onADExposed);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
