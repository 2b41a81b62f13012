// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADExposed();

    void onADLoaded();

    void onAdFailed(int code, String message);

    void onAdClick();

    void onLpClosed();

    void onAdClose();

    void onNoAd(int code, String message);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onADExposureFailed();
}
