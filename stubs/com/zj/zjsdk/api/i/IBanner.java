// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.api.i;

import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjSize;

public interface IBanner {
    void loadAd(int interval, ViewGroup container, ZjSize size);
}
