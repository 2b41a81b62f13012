/*
 * Adds page and video playback callbacks to AdEventListener, each passing the kwad SDK's
 * KsContentPage.ContentItem. The play-error callback also passes the two ints what and extra.
 */
package com.zj.zjsdkplug.base.listener;

import com.kwad.sdk.api.KsContentPage;

public interface ContentPageParams extends AdEventListener {
    void onPageEnter(KsContentPage.ContentItem item);

    void onPageLeave(KsContentPage.ContentItem item);

    void onPagePause(KsContentPage.ContentItem item);

    void onPageResume(KsContentPage.ContentItem item);

    void onVideoPlayCompleted(KsContentPage.ContentItem item);

    void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra);

    void onVideoPlayPaused(KsContentPage.ContentItem item);

    void onVideoPlayResume(KsContentPage.ContentItem item);

    void onVideoPlayStart(KsContentPage.ContentItem item);
}
