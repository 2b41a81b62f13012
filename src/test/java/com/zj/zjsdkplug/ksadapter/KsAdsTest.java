/*
 * Drives every Kuaishou adapter and loader under Robolectric. Each helper builds one adapter for a
 * posId through Ads.load with the shared Rec. Tests then click views, advance the main looper
 * clock and compare the ordered strings in rec.calls, or in an Ev list for callbacks sent to ads
 * handed out by the loaders. setUp writes a small PNG, puts an empty FrameLayout on screen as the
 * shared container and initialises the SDK with a non-empty appId; calling init("") is how a test
 * makes the SDK count as uninitialised. The posId selects the outcome: "5" loads normally, "4"
 * gives video material, "0" leaves the ad unloaded, "3" gives unknown splash material and "x" is
 * non-numeric.
 */
package com.zj.zjsdkplug.ksadapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.SdkConfig;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdDataAdapter;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.config.BannerSizeConfig;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.config.CountConfig;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.config.RetryConfig;
import com.zj.zjsdkplug.config.RewardConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class KsAdsTest {
    /**
     * Replaced by a FragmentActivity inside contentPage. The helper lambdas read this field when
     * they run, so later loads in that test use the new activity.
     */
    private Activity act;
    /**
     * Set as the activity's content view, so ads placed in it are attached to a window. The feed,
     * native draw and splash helpers all show into it.
     */
    private FrameLayout box;
    /**
     * Collects adapter callbacks as strings in arrival order. Tests compare the whole list, so one
     * extra, missing or reordered event fails them.
     */
    private final Rec rec = new Rec();

    @Before
    public void setUp() throws Exception {
        // Rewritten before every test so the file exists whatever order the tests run in. It is a
        // 4x4 ARGB bitmap saved as PNG in the JVM temp directory.
        try (FileOutputStream o = new FileOutputStream(new File(System.getProperty("java.io.tmpdir"), "ksad_5.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        act = Ads.activity();
        box = new FrameLayout(act);
        act.setContentView(box);
        // A non-empty appId leaves the SDK initialised at the start of each test; sdkInit and
        // loadErrors re-initialise with an empty id to undo this.
        init("1001");
    }

    private void init(String appId) {
        // Each call replaces the SDK config. With an empty appId the load manager stays null, and
        // the adapters report 999988 when asked to load.
        KsAdSDK.init(act, new SdkConfig.Builder().appId(appId).build());
    }

    /**
     * The type goes into CountConfig.pageType. containerId points the page at the activity's
     * android.R.id.content view, which is where contentPage later looks for it.
     */
    private KsContentPageAdapter content(String p, int type) {
        CountConfig c = new CountConfig();
        c.pageType = type;
        c.containerId = android.R.id.content;
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsContentPageAdapter(x, act, r, rec, new ZjContentAdListener() {}, c));
    }

    /**
     * Asks for 5 ads, yet drawAds expects exactly 3 express ads back.
     */
    private KsDrawAdLoader draw(String p) {
        BannerSizeConfig c = new BannerSizeConfig();
        c.count = 5;
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsDrawAdLoader(x, act, r, rec, c));
    }

    private KsFeedAdLoader feed(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsFeedAdLoader(x, act, r, rec, box, new FullScreenConfig()));
    }

    private KsFullScreenVideoAdAdapter full(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsFullScreenVideoAdAdapter(x, act, r, rec, new BaseConfig()));
    }

    private KsInterstitialAdAdapter inter(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsInterstitialAdAdapter(x, act, r, rec, new BaseConfig()));
    }

    private KsNativeAdAdapter nat(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsNativeAdAdapter(x, act, r, rec, new BaseConfig()));
    }

    /**
     * maxRetries 1 makes the image countdown 2 * 1 = 2 s. nativeDrawImage crosses that point
     * between its idleFor(1) and idleFor(2).
     */
    private KsNativeDrawLoader natDraw(String p) {
        RetryConfig c = new RetryConfig();
        c.maxRetries = 1;
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsNativeDrawLoader(x, act, r, box, rec, c));
    }

    private KsRewardVideoAdapter reward(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsRewardVideoAdapter(x, act, r, rec, new RewardConfig()));
    }

    private KsSplashAdapter splash(String p) {
        // LevelConfig(1) is used for every adapter splash in these tests, both the timed shows and
        // the error cases.
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsSplashAdapter(x, act, r, rec, box, new LevelConfig(1)));
    }

    private KsSplashLoader splashLoader(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsSplashLoader(x, act, r, rec, box, new LevelConfig(1)));
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Root view of the latest dialog's content. The full-screen, interstitial and reward players
     * expose it as their clickable screen, and its child 1 is the interstitial's skip control.
     */
    private static ViewGroup screen() {
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Dismissing the player dialog and then idling the looper delivers the close callback before
     * the next assertion runs.
     */
    private static void close() {
        ShadowDialog.getLatestDialog().dismiss();
        Ads.idle();
    }

    // the image bound from ksad_5.png
    private void assertImage(int id) throws Exception {
        // Polls up to 100 times, 20 ms apart (about 2 s), idling the looper after each sleep. The
        // image only appears once real time has passed, so idling alone does not bind it.
        ImageView v = box.findViewById(id);
        for (int i = 0; i < 100 && v.getDrawable() == null; i++, Ads.idle()) Thread.sleep(20);
        assertNotNull(v.getDrawable());
    }

    /**
     * The last recorded callback. rec.calls must not be empty when this is called.
     */
    private String last() {
        return rec.calls.get(rec.calls.size() - 1);
    }

    /** Records the express, video and native-event callbacks of handed-out ads. */
    static class Ev extends ArrayList<String> implements ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener,
            ZjExpressFeedFullVideoAd.FeedVideoPlayListener, ZjNativeAd.FeedFullVideoAdInteractionListener, ZjNativeAdEventListener {
        /**
         * Both onAdShow and onZjAdShown record "show", and both click methods record "click", so
         * an Ev list cannot tell which interface delivered an event.
         */
        public void onAdClicked(View v, int t) { add("click"); }
        public void onAdShow(View v, int t) { add("show"); }
        public void onRenderSuccess(View v, float w, float h) { add("render"); }
        public void onRenderFail(View v, ZjAdError e) { add("renderFail"); }
        public void onZjAdClose() { add("close"); }
        public void onVideoStart() { add("videoStart"); }
        public void onVideoPause() { add("videoPause"); }
        public void onVideoResume() { add("videoResume"); }
        public void onVideoCompleted() { add("videoEnd"); }
        public void onVideoError(ZjAdError e) { add("videoError"); }
        public void onZjAdShown() { add("show"); }
        public void onZjAdClicked() { add("click"); }
        public void onZjAdError(ZjAdError e) { add("error"); }
    }

    // KsSdkInitAdapter: config appId or a direct appId initialise the SDK; missing appId or context gives false
    @Test
    public void sdkInit() throws Exception {
        // Clears the SDK state first, so the assertNotNull that follows proves this adapter did
        // the initialising.
        init("");
        assertTrue(new KsSdkInitAdapter(act, new JSONObject("{\"appId\":\"7\"}")).initSdk());
        assertNotNull(KsAdSDK.getLoadManager());
        init("");
        // This overload takes the appId as its argument and ignores the empty config.
        new KsSdkInitAdapter(act, new JSONObject()).initSdk("8");
        assertNotNull(KsAdSDK.getLoadManager());
        init("");
        // With no appId in the config and none passed in, initSdk returns false. The null-context
        // case below fails too, and the SDK stays uninitialised, as the assertNull confirms.
        assertFalse(new KsSdkInitAdapter(act, new JSONObject()).initSdk());
        assertFalse(new KsSdkInitAdapter(null, new JSONObject("{\"appId\":\"7\"}")).initSdk());
        assertNull(KsAdSDK.getLoadManager());
    }

    // KsContentPageAdapter: plain Activity -> 999997; in a FragmentActivity the page fills the container and its
    // lifecycle and video report with the item made from the slot, until the activity pauses and goes away
    @Test
    public void contentPage() {
        // Runs while act is still the plain Activity from setUp, so this load records "loaded" and
        // then "error:999997".
        content("5", 1).showAd();
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // From here on, the helpers build adapters with the FragmentActivity.
        act = c.get();
        content("5", 0).showAd();
        Ads.idle();
        // This local box shadows the field; it is the FragmentActivity's content view, where the
        // page is placed.
        ViewGroup box = act.findViewById(android.R.id.content);
        // The page view's text carries slot id 5, showing the page was built for that slot.
        assertEquals("KsContentPage 5", ((TextView) box.getChildAt(0)).getText().toString());
        // One pause/resume cycle adds pagePause:5, videoPaused:5, pageResume:5 and videoResume:5,
        // in that order.
        c.pause().resume();
        // Fifteen seconds of looper time let the video reach its end, which records
        // videoCompleted:5.
        idleFor(15);
        // Tearing the activity down records pagePause:5 and pageLeave:5 and removes the page view
        // from the container.
        c.pause().stop().destroy();
        assertEquals(0, box.getChildCount());
        assertEquals(List.of("loaded", "error:999997", "loaded", "pageEnter:5", "pageResume:5", "videoStart:5", "pagePause:5",
                "videoPaused:5", "pageResume:5", "videoResume:5", "videoCompleted:5", "pagePause:5", "pageLeave:5"), rec.calls);
    }

    // KsDrawAdLoader + KsDrawAdWrapper: three express draw ads; show and video start on attach, click, render,
    // pause/resume on detach/attach, video end
    @Test
    public void drawAds() {
        List<ZjExpressFeedFullVideoAd> ads = draw("5").getExpressAds();
        assertEquals(3, ads.size());
        Ev ev = new Ev();
        // Both listeners are set before render, so the show and videoStart fired on attachment are
        // not missed.
        ads.get(0).setExpressInteractionListener(ev);
        ads.get(0).onZjVideoPlayListener(ev);
        // Attaching the view to box fires show and then videoStart.
        ads.get(0).render(box);
        View v = box.getChildAt(0);
        v.performClick();
        // The argument-less render reports "render" after the click, so render success does not
        // depend on attachment.
        ads.get(0).render();
        // Detaching and reattaching the same view gives videoPause followed by videoResume.
        box.removeView(v);
        box.addView(v);
        // The video end arrives within these 10 s of looper time.
        idleFor(10);
        // Events of a handed-out express ad go only to its own listeners; rec sees just the load.
        assertEquals(List.of("loaded"), rec.calls);
        assertEquals(List.of("show", "videoStart", "click", "render", "videoPause", "videoResume", "videoEnd"), ev);
    }

    // KsFeedAdLoader.showAd: feed view shown, clicked, dislike closes and hides the container
    @Test
    public void feedShow() {
        feed("5").showAd();
        Ads.idle();
        // The feed view is box's first child, and its child 1 is the dislike control.
        ViewGroup v = (ViewGroup) box.getChildAt(0);
        v.performClick();
        v.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
        // Dislike both reports close and sets the whole container to GONE.
        assertEquals(View.GONE, box.getVisibility());
    }

    // KsFeedAdLoader.getAds + KsFeedAdWrapper: rendered native ad shows, clicks, dislike removes it
    @Test
    public void feedNativeAds() {
        List<ZjNativeAd> ads = feed("5").getAds();
        // Exactly one native ad is handed out for slot 5.
        assertEquals(1, ads.size());
        Ev ev = new Ev();
        ads.get(0).setExpressInteractionListener(ev);
        ads.get(0).render(box);
        Ads.idle();
        ViewGroup v = (ViewGroup) box.getChildAt(0);
        v.performClick();
        v.getChildAt(1).performClick();
        // For the wrapped native ad, show and click still reach rec, while render and close go to
        // Ev.
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
        assertEquals(List.of("render", "close"), ev);
        // The dislike removes the rendered view from box entirely.
        assertEquals(0, box.getChildCount());
    }

    // KsFullScreenVideoAdAdapter: show, second show 999002, click, video end -> complete, close;
    // KsInterstitialAdAdapter the same, but a skip reports nothing
    @Test
    public void fullScreenAndInterstitial() {
        KsFullScreenVideoAdAdapter a = full("5");
        // The first show opens the player dialog that screen() reads.
        a.showAd();
        // A second showAd on the same adapter records error:999002, and the first player stays
        // usable.
        a.showAd();
        screen().performClick();
        // Within 10 s the video ends and "complete" is recorded before the close triggered by
        // close().
        idleFor(10);
        close();
        KsInterstitialAdAdapter b = inter("5");
        b.showAd(true);
        b.showAd(true);
        screen().performClick();
        // Child 1 of the interstitial screen is its skip control; pressing it adds nothing to rec.
        screen().getChildAt(1).performClick();
        close();
        assertEquals(List.of("loaded", "show", "error:999002", "click", "complete", "close",
                "loaded", "show", "error:999002", "click", "close"), rec.calls);
    }

    // KsNativeAdAdapter + KsNativeAdDataAdapter: bound view shows and clicks through ZjNativeAdData; the 1.5 rating scores 1
    @Test
    public void nativeAd() {
        // adapter is the ZjNativeAdDataAdapter behind the loaded ad data; the listener and binding
        // go through it.
        ZjNativeAdDataAdapter d = nat("5").getAdData().adapter;
        Ev ev = new Ev();
        d.setNativeAdEventListener(ev);
        ZjNativeAdContainer c = new ZjNativeAdContainer(act);
        View v = new View(act);
        c.addView(v);
        box.addView(c);
        // v is the only clickable view, so its click reaches Ev as "click". The bind itself leads
        // to "show".
        d.bindAdToView(act, c, null, List.of(v));
        // "show" is delivered only after the looper has run.
        Ads.idle();
        v.performClick();
        assertEquals(List.of("loaded"), rec.calls);
        assertEquals(List.of("show", "click"), ev);
        // A 1.5 rating coming back as 1 shows the fraction is dropped rather than rounded up.
        assertEquals(1, d.getAppScore());
    }

    // KsNativeDrawLoader image: layout, poster, click, countdown of 2*maxRetries s closes, then skip reports a skip
    @Test
    public void nativeDrawImage() throws Exception {
        natDraw("5").showAd();
        // Waits for the poster to decode before clicking, so the click lands on a laid-out ad.
        assertImage(R.id.zj_img_poster);
        box.findViewById(R.id.zj_nativeAdContainer).performClick();
        // One second into the 2 s countdown, only show and click have been recorded.
        idleFor(1);
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
        // Three seconds in total passes the countdown, which records close.
        idleFor(2);
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
        // Pressing skip after the countdown has closed the ad still records "skip" and hides the
        // ad container.
        box.findViewById(R.id.zj_skip_view).performClick();
        assertEquals(View.GONE, box.findViewById(R.id.zj_nativeAdContainer).getVisibility());
        assertEquals("skip", last());
    }

    // KsNativeDrawLoader video: countdown does not close, playback error reported, video end closes
    @Test
    public void nativeDrawVideo() {
        // Slot 4 gives video material; for video, the countdown does not close the ad.
        KsNativeDrawLoader l = natDraw("4");
        l.showAd();
        idleFor(9);
        // failVideo reports its first argument as the error code, so this records "error:3".
        l.nativeAd.failVideo(3, 4);
        // "close" is recorded within one more second after the error.
        idleFor(1);
        assertEquals(List.of("loaded", "show", "error:3", "close"), rec.calls);
    }

    // KsRewardVideoAdapter: showStart, show, used ad 999001, click, video end -> complete + reward, close; eCPM; play error
    @Test
    public void reward() {
        KsRewardVideoAdapter a = reward("5");
        a.showAd();
        // For the reward adapter a used ad gives 999001, whereas the full-screen and interstitial
        // adapters give 999002.
        a.showAd();
        screen().performClick();
        idleFor(10);
        close();
        // getEcpm still returns 5 after the ad has closed.
        assertEquals(5, a.getEcpm());
        // A play error after close is still recorded, using the first argument, 3, as the code.
        a.onVideoPlayError(3, 4);
        assertEquals(List.of("loaded", "showStart", "show", "error:999001", "click", "complete", "reward", "close", "error:3"), rec.calls);
    }

    // KsSplashAdapter: show, click, show end after 5 s -> tickOver; another skipped -> skip, no tickOver
    @Test
    public void splash() {
        splash("5").showAd(box);
        box.getChildAt(0).performClick();
        // After the click, 5 s of looper time end the first splash with "tickOver".
        idleFor(5);
        // The second splash's skip is child 1 of box's first child; the following 5 s then bring
        // no tickOver.
        splash("5").showAd(box);
        ((ViewGroup) box.getChildAt(0)).getChildAt(1).performClick();
        idleFor(5);
        assertEquals(List.of("loaded", "show", "click", "tickOver", "loaded", "show", "skip"), rec.calls);
    }

    // KsSplashLoader image: layout, image, click, 5 s countdown -> tickOver, skip closes; a skip while a tick's
    // label update is pending closes with nothing after it
    @Test
    public void splashLoaderImage() throws Exception {
        splashLoader("5").showAd(box);
        assertImage(R.id.zj_ks_image_ad);
        box.findViewById(R.id.zj_ks_nativeAdContainer).performClick();
        // Three seconds is short of the 5 s countdown; the next 3 s pass it and record "tickOver".
        idleFor(3);
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
        idleFor(3);
        // Pressing skip after tickOver still records "close".
        box.findViewById(R.id.zj_ks_button_skip).performClick();
        assertEquals(List.of("loaded", "show", "click", "tickOver", "close"), rec.calls);
        splashLoader("5").showAd(box);
        assertImage(R.id.zj_ks_image_ad);
        // Runs exactly one queued main-looper task, so the skip below lands while a countdown
        // tick's follow-up is still queued.
        shadowOf(getMainLooper()).runOneTask();
        box.findViewById(R.id.zj_ks_button_skip).performClick();
        // Six more seconds, past the 5 s countdown, add nothing after the close.
        idleFor(6);
        assertEquals(List.of("loaded", "show", "click", "tickOver", "close", "loaded", "show", "close"), rec.calls);
    }

    // KsSplashLoader video: 5 s countdown does not end it, video end -> tickOver
    @Test
    public void splashLoaderVideo() {
        splashLoader("4").showAd(box);
        // Six seconds passes the 5 s countdown, but video material does not end on it.
        idleFor(6);
        assertEquals(List.of("loaded", "show"), rec.calls);
        // "tickOver" comes at video end, within 10 s in total.
        idleFor(4);
        assertEquals(List.of("loaded", "show", "tickOver"), rec.calls);
    }

    // KsFeedAdAdapter (banner): an empty answer or a null first ad fails the load with 999986
    @Test
    public void feedAdapterEmptyAnswer() {
        // Collections.singletonList is used because List.of rejects null elements.
        for (List<KsFeedAd> answer : List.of(List.<KsFeedAd>of(), Collections.<KsFeedAd>singletonList(null))) {
            // The override skips the SDK request and hands the prepared answer straight to
            // onFeedAdLoad, which makes the empty and null-first checks.
            Ads.load(Ads.request("ks", "5"), rec, (x, r) -> new KsFeedAdAdapter(x, act, r, rec, box, new AdBannerConfig()) {
                public void loadAd() { onFeedAdLoad(answer); }
            });
        }
        assertEquals(List.of("error:999986", "error:999986"), rec.calls);
    }

    // every adapter: SDK not initialised -> 999988, non-numeric posId -> 999987
    @Test
    public void loadErrors() {
        // Ten factories, one per loading class, each taking only the posId; the content page is
        // fixed to type 0.
        List<Function<String, ?>> all = List.of(p -> content(p, 0), this::draw, this::feed, this::full, this::inter,
                this::nat, this::natDraw, this::reward, this::splash, this::splashLoader);
        List<String> want = new ArrayList<>();
        for (Function<String, ?> f : all) {
            // With the SDK uninitialised and a valid posId, only the 999988 check can fail.
            init("");
            f.apply("5");
            // Re-initialising before the "x" posId isolates 999987 and leaves the SDK ready for
            // the next factory.
            init("1001");
            f.apply("x");
            // want is built in the same order as the calls, two entries per factory and 20 in all.
            want.add("error:999988");
            want.add("error:999987");
        }
        assertEquals(want, rec.calls);
    }

    // show errors: not loaded 999001/40003/40004, no container 40005, unknown splash material 40006
    @Test
    public void showErrors() {
        // posId 0 leaves each adapter unloaded; which not-loaded code is reported depends on the
        // adapter type.
        reward("0").showAd();
        assertEquals("error:999001", last());
        feed("0").showAd();
        assertEquals("error:999001", last());
        full("0").showAd();
        assertEquals("error:40003", last());
        inter("0").showAd(true);
        assertEquals("error:40003", last());
        splash("0").showAd(box);
        assertEquals("error:40004", last());
        splashLoader("0").showAd(box);
        assertEquals("error:40004", last());
        // A loaded splash shown into a null container gives 40005, for both splash classes.
        splash("5").showAd(null);
        assertEquals("error:40005", last());
        splashLoader("5").showAd(null);
        assertEquals("error:40005", last());
        // Slot 3 loads splash material the loader cannot show, which gives 40006.
        splashLoader("3").showAd(box);
        assertEquals("error:40006", last());
    }
}
