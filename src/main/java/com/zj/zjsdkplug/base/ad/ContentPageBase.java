/*
 * Base of content page adapters. Besides the page listener and the count config, it keeps a second
 * listener of type ZjContentAdListener. Subclasses show and hide the page and hand out its
 * fragment, which is typed as Object.
 */
package com.zj.zjsdkplug.base.ad;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.ContentPageParams;
import com.zj.zjsdkplug.config.CountConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

public abstract class ContentPageBase extends AdLoadResult {
    protected final ContentPageParams listener;
    protected final ZjContentAdListener contentAdListener;
    protected final CountConfig config;

    public ContentPageBase(AdContext loadCallback, Activity activity, AdRequest request, ContentPageParams listener, ZjContentAdListener contentAdListener, CountConfig config) {
        super(loadCallback, activity, request);
        this.listener = listener;
        this.contentAdListener = contentAdListener;
        this.config = config;
    }

    public abstract void showAd();

    public abstract void hideAd();

    public abstract Object getFragment();
}
