/*
 * Each listener call appends to calls in arrival order, so a test can compare the whole sequence
 * with one list. One instance can serve as both load callback and display listener, or two
 * instances can keep those channels apart.
 */
package com.zj.zjsdkplug;

import com.kwad.sdk.api.KsContentPage;
import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.base.listener.ContentPageParams;
import com.zj.zjsdkplug.base.listener.DrawAdParams;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.base.listener.FeedAdParams;
import com.zj.zjsdkplug.base.listener.FullScreenAdParams;
import com.zj.zjsdkplug.base.listener.NativeAdParams;
import com.zj.zjsdkplug.base.listener.NativeAdRequest;
import com.zj.zjsdkplug.base.listener.RewardAdCallback;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.ArrayList;
import java.util.List;

/** Records every listener call of every ad kind as a short word, errors with their code, content-page calls with their item's id. */
public class Rec implements FeedAdListener, FeedAdParams, NativeAdParams, DrawAdParams, SplashAdCallback,
        RewardAdCallback, FullScreenAdParams, NativeAdRequest, ContentPageParams {
    /**
     * Public and mutable, so tests can read it directly or append their own entries, as DspAdsTest
     * does for native events.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Holds the latest result passed to onAdLoaded; a later load overwrites it.
     */
    public AdLoadResult ad;

    public boolean has(String call) {
        // Checks presence only, not position or how often the call happened.
        return calls.contains(call);
    }

    public String toString() {
        return calls.toString();
    }

    public void onAdStart(AdRequest r) { calls.add("start"); }
    /**
     * Only the code is kept; the message and skip flag are dropped, so two errors with the same
     * code look identical.
     */
    public void onAdError(AdRequest r, int code, String msg, boolean isSkip) { calls.add("error:" + code); }
    public void onAdLoaded(AdRequest r, AdLoadResult result) { ad = result; calls.add("loaded"); }
    public void onAdShow(AdRequest r) { calls.add("show"); }
    public void onAdClick(AdRequest r) { calls.add("click"); }
    public void onAdClose(AdRequest r) { calls.add("close"); }
    public void onAdTickOver(AdRequest r) { calls.add("tickOver"); }
    public void onAdSkip(AdRequest r) { calls.add("skip"); }
    public void onAdShowStart(AdRequest r) { calls.add("showStart"); }
    public void onAdExpose(AdRequest r) { calls.add("expose"); }
    public void onAdReward(AdRequest r) { calls.add("reward"); }
    public void onAdVideoComplete(AdRequest r) { calls.add("complete"); }
    /**
     * Content-page entries carry the item's id, so a test can tell which item entered, left or
     * played.
     */
    public void onPageEnter(KsContentPage.ContentItem i) { calls.add("pageEnter:" + i.id); }
    public void onPageLeave(KsContentPage.ContentItem i) { calls.add("pageLeave:" + i.id); }
    public void onPagePause(KsContentPage.ContentItem i) { calls.add("pagePause:" + i.id); }
    public void onPageResume(KsContentPage.ContentItem i) { calls.add("pageResume:" + i.id); }
    public void onVideoPlayCompleted(KsContentPage.ContentItem i) { calls.add("videoCompleted:" + i.id); }
    /**
     * The what and extra values are not recorded.
     */
    public void onVideoPlayError(KsContentPage.ContentItem i, int what, int extra) { calls.add("videoError:" + i.id); }
    public void onVideoPlayPaused(KsContentPage.ContentItem i) { calls.add("videoPaused:" + i.id); }
    public void onVideoPlayResume(KsContentPage.ContentItem i) { calls.add("videoResume:" + i.id); }
    public void onVideoPlayStart(KsContentPage.ContentItem i) { calls.add("videoStart:" + i.id); }
}
