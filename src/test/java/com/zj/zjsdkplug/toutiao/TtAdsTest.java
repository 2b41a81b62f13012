/*
 * Exercises the toutiao adapters under Robolectric. setUp initialises the SDK with an appId and
 * appName and puts an empty FrameLayout on screen. Each helper loads one adapter through Ads.load,
 * and tests compare the callback strings in rec.calls. Callbacks sent to handed-out native or
 * express ads are captured in ev by spy, a dynamic proxy over the listener interface. idleFor
 * advances looper time to reach splash timeouts, countdowns and video ends.
 */
package com.zj.zjsdkplug.toutiao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdk.ad.ZjNativeAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.config.BannerSizeConfig;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtAdsTest {
    /**
     * Holds both keys the initializer requires; dropping either one makes initSdk return false.
     */
    static final String CFG = "{\"appId\":\"a1\",\"appName\":\"n\"}";
    final Rec rec = new Rec();
    /**
     * Filled only by spy proxies, kept apart from rec.calls.
     */
    final List<String> ev = new ArrayList<>();
    Activity act;
    FrameLayout box;

    @Before
    public void setUp() throws Exception {
        act = Ads.activity();
        box = new FrameLayout(act);
        act.setContentView(box);
        assertTrue(new ToutiaoSdkInitializer(act, new JSONObject(CFG)).initSdk());
    }

    AdRequest req(String id) {
        return Ads.request("TT", id);
    }

    ToutiaoRewardVideoAdapter reward(String id) {
        return Ads.load(req(id), rec, (c, q) -> new ToutiaoRewardVideoAdapter(c, act, q, rec, new RewardConfig()));
    }

    /**
     * Idles exactly level seconds after loading. With level 1 this reaches the 1000 ms timeout
     * before the material arrives; with level 3 the ad loads.
     */
    ToutiaoSplashAdapter splash(int level) {
        ToutiaoSplashAdapter s = Ads.load(req("s"), rec, (c, q) -> new ToutiaoSplashAdapter(c, act, q, rec, box, new LevelConfig(level)));
        idleFor(level);
        return s;
    }

    static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    TtFullScreenVideoAd fullVideo() {
        return Ads.load(req("f"), rec, (c, q) -> new TtFullScreenVideoAd(c, act, q, rec, new BaseConfig()));
    }

    ToutiaoFullScreenAdapter fullAdapter() {
        return Ads.load(req("g"), rec, (c, q) -> new ToutiaoFullScreenAdapter(c, act, q, rec, new BaseConfig()));
    }

    TtInteractionAd interaction() {
        AdRequest r = req("i");
        // "scale" is set to 2:3, which is what interactionAd exercises.
        r.params.putString("scale", "2:3");
        return Ads.load(r, rec, (c, q) -> new TtInteractionAd(c, act, q, rec, new BaseConfig()));
    }

    TtNativeFeedAd feed(int count) {
        FullScreenConfig cfg = new FullScreenConfig();
        cfg.count = count;
        return Ads.load(req("n"), rec, (c, q) -> new TtNativeFeedAd(c, act, q, rec, box, cfg));
    }

    TtDrawFeedAd draw(int count) {
        BannerSizeConfig cfg = new BannerSizeConfig();
        cfg.count = count;
        return Ads.load(req("d"), rec, (c, q) -> new TtDrawFeedAd(c, act, q, rec, cfg));
    }

    <T> T spy(Class<T> c) {
        // Records each method name. For three-argument calls whose second argument is a Float,
        // such as onRenderSuccess(View, float, float), it appends width x height, for example
        // onRenderSuccess360.0x640.0.
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (p, m, a) -> {
            ev.add(m.getName() + (a != null && a.length == 3 && a[1] instanceof Float ? a[1] + "x" + a[2] : ""));
            // Returning null fits void listener methods; a method with a primitive return type
            // would fail on unboxing.
            return null;
        }));
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    View dialogView() {
        return ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Clicks the player, lets 5 s pass for the video to end, then dismisses and idles so "close"
     * is recorded.
     */
    void play() {
        dialogView().performClick();
        idleFor(5);
        dialog().dismiss();
        Ads.idle();
    }

    // ToutiaoSdkInitializer needs appId, appName and a context, and then initialises the SDK.
    @Test
    public void initializer() throws Exception {
        // A bare SDK init with an empty config, followed by the flag reset, leaves the static
        // initialized flag false for the checks that follow.
        TTAdSdk.init(act, new TTAdConfig.Builder().build(), new TTAdSdk.InitCallback() {
            public void success() {}
            public void fail(int code, String msg) {}
        });
        ToutiaoSdkInitializer.initialized = false;
        assertFalse(new ToutiaoSdkInitializer(act, new JSONObject("{\"appName\":\"n\"}")).initSdk());
        assertFalse(new ToutiaoSdkInitializer(act, new JSONObject("{\"appId\":\"a1\"}")).initSdk());
        assertFalse(new ToutiaoSdkInitializer(null, new JSONObject(CFG)).initSdk());
        // Loading before a successful init records error:4000, and the flag stays false.
        reward("r");
        assertFalse(ToutiaoSdkInitializer.initialized);
        assertTrue(new ToutiaoSdkInitializer(act, new JSONObject(CFG)).initSdk());
        assertTrue(ToutiaoSdkInitializer.initialized);
        reward("r");
        assertEquals(List.of("error:4000", "loaded"), rec.calls);
    }

    // ToutiaoSplashAdapter: level 3 loaded; shown in the container, click, countdown over, skip.
    @Test
    public void splashAd() {
        splash(3).showAd(box);
        box.getChildAt(0).performClick();
        idleFor(5);
        box.findViewWithTag("skip").performClick();
        assertEquals(List.of("loaded", "show", "click", "tickOver", "skip"), rec.calls);
    }

    // Splash errors: no container 30005; level 1 (1000 ms) times out before the material 4004; no splash view 30006.
    @Test
    public void splashErrors() throws Exception {
        splash(3).showAd(null);
        splash(1);
        ToutiaoSplashAdapter noView = splash(3);
        // Reflection clears the view field of the adapter's splashAd, so showAd finds no splash
        // view and reports 30006.
        java.lang.reflect.Field f = noView.getClass().getDeclaredField("splashAd");
        f.setAccessible(true);
        java.lang.reflect.Field v = f.get(noView).getClass().getDeclaredField("view");
        v.setAccessible(true);
        v.set(f.get(noView), null);
        noView.showAd(box);
        assertEquals(List.of("loaded", "error:30005", "error:4004", "loaded", "error:30006"), rec.calls);
    }

    // ToutiaoRewardVideoAdapter: show start, show, click, complete, reward, close.
    @Test
    public void rewardVideo() {
        reward("r").showAd();
        play();
        assertEquals(List.of("loaded", "showStart", "show", "click", "complete", "reward", "close"), rec.calls);
    }

    // TtFullScreenVideoAd: show, click, complete, close.
    @Test
    public void fullScreenVideo() {
        fullVideo().showAd();
        play();
        assertEquals(List.of("loaded", "show", "click", "complete", "close"), rec.calls);
    }

    // ToutiaoFullScreenAdapter: show, click, close.
    @Test
    public void fullScreenAdapter() {
        fullAdapter().showAd(false);
        play();
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
    }

    // Show guards: not loaded 999001, video error 999994, shown twice 999001 (videos) / 999002 (interstitial).
    @Test
    public void showErrors() {
        // The empty id fails the load with 40004; showing then gives 999001, and onVideoError
        // gives 999994.
        ToutiaoRewardVideoAdapter r = reward("");
        r.showAd();
        r.onVideoError();
        TtFullScreenVideoAd f = fullVideo();
        f.showAd();
        // A second show of the full-screen video gives 999001, as does adapter g, while the
        // interaction ad's second show gives 999002.
        f.showAd();
        ToutiaoFullScreenAdapter g = fullAdapter();
        g.showAd(true);
        g.showAd(true);
        TtInteractionAd i = interaction();
        i.showAd(false);
        i.showAd(false);
        assertEquals(List.of("error:40004", "error:999001", "error:999994", "loaded", "show", "error:999001",
                "loaded", "show", "error:999001", "loaded", "show", "error:999002"), rec.calls);
    }

    // TtInteractionAd ("scale" 2:3): loaded after render, show, click, close button.
    @Test
    public void interactionAd() {
        interaction().showAd(false);
        dialogView().performClick();
        dialogView().findViewWithTag("close").performClick();
        Ads.idle();
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
    }

    // TtNativeFeedAd.getAds with TtNativeAdWrapper: render into a container, show, click, dislike close.
    @Test
    public void nativeFeedAds() {
        List<ZjNativeAd> ads = feed(2).getAds();
        assertEquals(2, ads.size());
        // Only the second of the two ads gets the spy and is rendered.
        ads.get(1).setExpressInteractionListener(spy(ZjNativeAd.FeedFullVideoAdInteractionListener.class));
        ads.get(1).render(box);
        box.getChildAt(0).performClick();
        // The dislike tagged "close" removes the view and reports onZjAdClose to ev, while show
        // and click go to rec.
        box.findViewWithTag("close").performClick();
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
        // This ad's render success reports a size of 0.0x0.0.
        assertEquals(List.of("onRenderSuccess0.0x0.0", "onZjAdClose"), ev);
        assertEquals(0, box.getChildCount());
    }

    // TtNativeFeedAd.showAd with count 0, twice: the ad is placed in the container, show, click, dislike closes it.
    @Test
    public void nativeFeedShow() {
        TtNativeFeedAd ad = feed(0);
        ad.showAd();
        // A second showAd still yields only one show and one click.
        ad.showAd();
        box.getChildAt(0).performClick();
        box.findViewWithTag("close").performClick();
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
        assertEquals(View.GONE, box.getVisibility());
    }

    // TtBannerAd shown from the loader's onAdLoaded: placed in the container and shown.
    @Test
    public void bannerShownOnLoad() {
        // show() is called from inside onAdLoaded, so the banner is already in box when Ads.load
        // returns.
        Rec shows = new Rec() {
            public void onAdLoaded(AdRequest r, AdLoadResult ad) {
                super.onAdLoaded(r, ad);
                ((TtBannerAd) ad).show();
            }
        };
        Ads.load(req("b"), shows, (c, q) -> new TtBannerAd(c, act, q, shows, box, new AdBannerConfig()));
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("loaded", "show"), shows.calls);
    }

    // TtDrawFeedAd with TtExpressAdWrapper: size 1080x1920 px in dp via DisplayUtils, show, video start (not on
    // render's video load), render, click, pause/resume on detach/attach, video end.
    @Test
    @Config(qualifiers = "xxhdpi")
    public void drawFeed() {
        // xxhdpi means density 3.0, so the 1080x1920 px size becomes 1080/3 = 360 by 1920/3 = 640
        // in onRenderSuccess.
        ZjExpressFeedFullVideoAd e = draw(1).getExpressAds().get(0);
        e.onZjVideoPlayListener(spy(ZjExpressFeedFullVideoAd.FeedVideoPlayListener.class));
        e.setExpressInteractionListener(spy(ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener.class));
        // Attaching through render(box) fires onAdShow and onVideoStart; render() then adds
        // onRenderSuccess without a second video start.
        e.render(box);
        e.render();
        View v = box.getChildAt(0);
        v.performClick();
        // Detaching and reattaching the view give onVideoPause and onVideoResume.
        box.removeView(v);
        box.addView(v);
        idleFor(5);
        assertEquals(List.of("loaded"), rec.calls);
        assertEquals(List.of("onAdShow", "onVideoStart", "onRenderSuccess360.0x640.0", "onAdClicked", "onVideoPause",
                "onVideoResume", "onVideoCompleted"), ev);
    }

    // TtDrawFeedAd error: count 0 asks for no ads, no fill 99879.
    @Test
    public void drawNoFill() {
        // Asking for zero draw ads gets no fill, reported as error 99879.
        draw(0);
        assertEquals(List.of("error:99879"), rec.calls);
    }
}
