// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdCacheSuccess();

    void onLpClosed();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdCacheFailed();

    void onAdFailed(String reason);

    void onADLoaded();
}
