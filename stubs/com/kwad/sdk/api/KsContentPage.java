// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// The page's fragment is a plain android.app.Fragment; nothing here shows it, so the page and video
// listeners set on a page are never called.
package com.kwad.sdk.api;

import android.app.Fragment;

public class KsContentPage {
    public static class ContentItem {
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    private Fragment fragment;

    public void setPageListener(PageListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new Fragment();
        }
        return fragment;
    }
}
