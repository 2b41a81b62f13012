// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// The page is a fragment of the host app's androidx fragment library showing a plain view that names the
// slot. Its one item, made from the slot id, and the fragment's own lifecycle drive the listeners: page enter
// on the first resume after its view is made, resume and pause with the fragment, leave when its view goes
// (removed, or the activity destroyed). The item's video starts after the page resumes, pauses and resumes
// with it and completes after videoDuration ms of main-looper time; with no slot (id 0 or less) there is
// nothing to play and the video reports onVideoPlayError(item, 40001, 0) instead.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public static class ContentItem {
        public String id;
        public long videoDuration;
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

    /** The page's fragment; public and static so that the fragment library accepts it. */
    public static class PageFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(page.getClass().getSimpleName() + " " + page.posId);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            page.resume();
        }

        @Override
        public void onPause() {
            super.onPause();
            page.pause();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            page.leave();
        }
    }

    final long posId;
    private final ContentItem item = new ContentItem();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private PageListener pageListener;
    private VideoListener videoListener;
    private PageFragment fragment;
    private boolean entered, started, playing, done;
    private long left, playedFrom;

    KsContentPage(long posId) {
        this.posId = posId;
        item.id = String.valueOf(posId);
        item.videoDuration = 15000;
        left = item.videoDuration;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    private void resume() {
        if (pageListener != null) {
            if (!entered) {
                pageListener.onPageEnter(item);
            }
            pageListener.onPageResume(item);
        }
        entered = true;
        if (done || videoListener == null) {
            return;
        }
        if (posId <= 0) {
            done = true;
            videoListener.onVideoPlayError(item, 40001, 0);
            return;
        }
        if (started) {
            videoListener.onVideoPlayResume(item);
        } else {
            started = true;
            videoListener.onVideoPlayStart(item);
        }
        playing = true;
        playedFrom = SystemClock.uptimeMillis();
        handler.postDelayed(complete, left);
    }

    private void pause() {
        if (pageListener != null) {
            pageListener.onPagePause(item);
        }
        if (playing) {
            stop();
            videoListener.onVideoPlayPaused(item);
        }
    }

    private void leave() {
        stop();
        entered = false;
        if (pageListener != null) {
            pageListener.onPageLeave(item);
        }
    }

    private void stop() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(complete);
            left -= SystemClock.uptimeMillis() - playedFrom;
        }
    }

    private void complete() {
        playing = false;
        done = true;
        videoListener.onVideoPlayCompleted(item);
    }
}
