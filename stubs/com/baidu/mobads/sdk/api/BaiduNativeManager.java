// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

// Not initialised: onNativeFail(1, ...); empty slot id: onNoAd(2, ...); else onNativeLoad with one
// XAdNativeResponse.
public class BaiduNativeManager {
    private final String slotId;

    public BaiduNativeManager(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        Mobads.post(() -> {
            int code = Mobads.check(slotId);
            if (code == 1) listener.onNativeFail(code, Mobads.message(code));
            else if (code == 2) listener.onNoAd(code, Mobads.message(code));
            else listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(slotId)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
