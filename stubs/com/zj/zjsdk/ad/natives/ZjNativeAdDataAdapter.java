// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public interface ZjNativeAdDataAdapter {
    void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickableViews);

    void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener listener);

    void setNativeAdEventListener(ZjNativeAdEventListener listener);

    int getAdPatternType();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    boolean isAppAd();

    int getAppStatus();

    int getAppScore();

    long getDownloadCount();

    double getAppPrice();

    int getProgress();

    int getECPM();

    String getECPMLevel();

    String getCTAText();

    int getPictureWidth();

    int getPictureHeight();

    int getVideoDuration();

    void resume();

    void destroy();
}
