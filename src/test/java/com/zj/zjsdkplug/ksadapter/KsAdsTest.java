package com.zj.zjsdkplug.ksadapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class KsAdsTest {
    private Activity act;
    private FrameLayout box;
    private final Rec rec = new Rec();

    @Before
    public void setUp() {
        act = Ads.activity();
        box = new FrameLayout(act);
        act.setContentView(box);
        init("1001");
    }

    private void init(String appId) {
        KsAdSDK.init(act, new SdkConfig.Builder().appId(appId).build());
    }

    private KsContentPageAdapter content(String p, int type) {
        CountConfig c = new CountConfig();
        c.pageType = type;
        c.containerId = android.R.id.content;
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsContentPageAdapter(x, act, r, rec, new ZjContentAdListener() {}, c));
    }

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

    private KsNativeDrawLoader natDraw(String p) {
        RetryConfig c = new RetryConfig();
        c.maxRetries = 1;
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsNativeDrawLoader(x, act, r, box, rec, c));
    }

    private KsRewardVideoAdapter reward(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsRewardVideoAdapter(x, act, r, rec, new RewardConfig()));
    }

    private KsSplashAdapter splash(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsSplashAdapter(x, act, r, rec, box, new LevelConfig(1)));
    }

    private KsSplashLoader splashLoader(String p) {
        return Ads.load(Ads.request("ks", p), rec, (x, r) -> new KsSplashLoader(x, act, r, rec, box, new LevelConfig(1)));
    }

    /** A native ad loaded from the stand-in by the test, so that its video triggers can be used. */
    private static KsNativeAd ksNative(long posId) {
        List<KsNativeAd> got = new ArrayList<>();
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(posId).build(), new KsLoadManager.NativeAdListener() {
            public void onError(int code, String msg) { }
            public void onNativeAdLoad(List<KsNativeAd> list) { got.addAll(list); }
        });
        Ads.idle();
        return got.get(0);
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String last() {
        return rec.calls.get(rec.calls.size() - 1);
    }

    /** Records the express, video and native-event callbacks of handed-out ads. */
    static class Ev extends ArrayList<String> implements ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener,
            ZjExpressFeedFullVideoAd.FeedVideoPlayListener, ZjNativeAd.FeedFullVideoAdInteractionListener, ZjNativeAdEventListener {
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
        init("");
        assertTrue(new KsSdkInitAdapter(act, new JSONObject("{\"appId\":\"7\"}")).initSdk());
        assertNotNull(KsAdSDK.getLoadManager());
        init("");
        new KsSdkInitAdapter(act, new JSONObject()).initSdk("8");
        assertNotNull(KsAdSDK.getLoadManager());
        init("");
        assertFalse(new KsSdkInitAdapter(act, new JSONObject()).initSdk());
        assertFalse(new KsSdkInitAdapter(null, new JSONObject("{\"appId\":\"7\"}")).initSdk());
        assertNull(KsAdSDK.getLoadManager());
    }

    // KsContentPageAdapter: plain Activity -> 999997; in a FragmentActivity the page fills the container and its
    // lifecycle and video report with the item made from the slot, until the activity pauses and goes away
    @Test
    public void contentPage() {
        content("5", 1).showAd();
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        act = c.get();
        content("5", 0).showAd();
        Ads.idle();
        ViewGroup box = act.findViewById(android.R.id.content);
        assertEquals("KsContentPage 5", ((TextView) box.getChildAt(0)).getText().toString());
        c.pause().resume();
        idleFor(15);
        c.pause().stop().destroy();
        assertEquals(0, box.getChildCount());
        assertEquals(List.of("loaded", "error:999997", "loaded", "pageEnter:5", "pageResume:5", "videoStart:5", "pagePause:5",
                "videoPaused:5", "pageResume:5", "videoResume:5", "videoCompleted:5", "pagePause:5", "pageLeave:5"), rec.calls);
    }

    // KsDrawAdLoader + KsDrawAdWrapper: three express draw ads; render, show, video start, click
    @Test
    public void drawAds() {
        List<ZjExpressFeedFullVideoAd> ads = draw("5").getExpressAds();
        assertEquals(3, ads.size());
        Ev ev = new Ev();
        ads.get(0).setExpressInteractionListener(ev);
        ads.get(0).onZjVideoPlayListener(ev);
        ads.get(0).render(box);
        Ads.idle();
        box.getChildAt(0).performClick();
        ads.get(0).render();
        assertEquals(List.of("loaded"), rec.calls);
        assertEquals(List.of("show", "videoStart", "click", "render"), ev);
    }

    // KsFeedAdLoader.showAd: feed view shown, clicked, dislike closes and hides the container
    @Test
    public void feedShow() {
        feed("5").showAd();
        Ads.idle();
        ViewGroup v = (ViewGroup) box.getChildAt(0);
        v.performClick();
        v.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
        assertEquals(View.GONE, box.getVisibility());
    }

    // KsFeedAdLoader.getAds + KsFeedAdAdapter2: rendered native ad shows, clicks, dislike removes it
    @Test
    public void feedNativeAds() {
        List<ZjNativeAd> ads = feed("5").getAds();
        assertEquals(1, ads.size());
        Ev ev = new Ev();
        ads.get(0).setExpressInteractionListener(ev);
        ads.get(0).render(box);
        Ads.idle();
        ViewGroup v = (ViewGroup) box.getChildAt(0);
        v.performClick();
        v.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
        assertEquals(List.of("render", "close"), ev);
        assertEquals(0, box.getChildCount());
    }

    // KsFullScreenVideoAdAdapter: show, second show 999002, click, complete, close
    @Test
    public void fullScreen() {
        KsFullScreenVideoAdAdapter a = full("5");
        a.showAd();
        Ads.idle();
        a.showAd();
        a.onAdClicked(); a.onVideoPlayEnd(); a.onPageDismiss();
        assertEquals(List.of("loaded", "show", "error:999002", "click", "complete", "close"), rec.calls);
    }

    // KsInterstitialAdAdapter: show, second show 999002, click, close; a skip reports nothing
    @Test
    public void interstitial() {
        KsInterstitialAdAdapter a = inter("5");
        a.showAd(true);
        Ads.idle();
        a.showAd(true);
        a.onAdClicked(); a.onSkippedAd(); a.onAdClosed();
        assertEquals(List.of("loaded", "show", "error:999002", "click", "close"), rec.calls);
    }

    // KsNativeAdAdapter + KsNativeAdDataAdapter: bound view shows and clicks through ZjNativeAdData
    @Test
    public void nativeAd() {
        ZjNativeAdDataAdapter d = nat("5").getAdData().adapter;
        Ev ev = new Ev();
        d.setNativeAdEventListener(ev);
        ZjNativeAdContainer c = new ZjNativeAdContainer(act);
        View v = new View(act);
        c.addView(v);
        box.addView(c);
        d.bindAdToView(act, c, null, List.of(v));
        Ads.idle();
        v.performClick();
        assertEquals(List.of("loaded"), rec.calls);
        assertEquals(List.of("show", "click"), ev);
    }

    // KsNativeDrawLoader image: layout, click, countdown of 2*maxRetries s closes, then skip reports a skip
    @Test
    public void nativeDrawImage() {
        natDraw("5").showAd();
        Ads.idle();
        box.findViewById(R.id.zj_nativeAdContainer).performClick();
        idleFor(1);
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
        idleFor(2);
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
        box.findViewById(R.id.zj_skip_view).performClick();
        assertEquals(View.GONE, box.findViewById(R.id.zj_nativeAdContainer).getVisibility());
        assertEquals("skip", last());
    }

    // KsNativeDrawLoader video: countdown does not close, playback error reported, completion closes
    @Test
    public void nativeDrawVideo() {
        KsNativeDrawLoader l = natDraw("4");
        KsNativeAd n = ksNative(4);
        l.onNativeAdLoad(List.of(n));
        l.showAd();
        Ads.idle();
        idleFor(3);
        n.failVideo(3, 4);
        n.completeVideo();
        assertEquals(List.of("loaded", "show", "error:3", "close"), rec.calls);
    }

    // KsRewardVideoAdapter: showStart, show, reward, complete, click, close, play error
    @Test
    public void reward() {
        KsRewardVideoAdapter a = reward("5");
        a.showAd();
        assertEquals("showStart", last());
        Ads.idle();
        a.onRewardVerify(); a.onVideoPlayEnd(); a.onAdClicked(); a.onPageDismiss(); a.onVideoPlayError(3, 4);
        assertEquals(List.of("loaded", "showStart", "show", "reward", "complete", "click", "close", "error:3"), rec.calls);
    }

    // KsSplashAdapter: show, click, skip button, show end -> tickOver
    @Test
    public void splash() {
        KsSplashAdapter a = splash("5");
        a.showAd(box);
        Ads.idle();
        ViewGroup v = (ViewGroup) box.getChildAt(0);
        v.performClick();
        v.getChildAt(1).performClick();
        a.onAdShowEnd();
        assertEquals(List.of("loaded", "show", "click", "skip", "tickOver"), rec.calls);
    }

    // KsSplashLoader image: layout, click, 5 s countdown -> tickOver, skip closes
    @Test
    public void splashLoaderImage() {
        splashLoader("5").showAd(box);
        Ads.idle();
        box.findViewById(R.id.zj_ks_nativeAdContainer).performClick();
        idleFor(3);
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
        idleFor(3);
        box.findViewById(R.id.zj_ks_button_skip).performClick();
        assertEquals(List.of("loaded", "show", "click", "tickOver", "close"), rec.calls);
    }

    // KsSplashLoader video: countdown does not close, completion -> tickOver
    @Test
    public void splashLoaderVideo() {
        KsSplashLoader l = splashLoader("4");
        KsNativeAd n = ksNative(4);
        l.onNativeAdLoad(List.of(n));
        l.showAd(box);
        Ads.idle();
        idleFor(6);
        n.completeVideo();
        assertEquals(List.of("loaded", "show", "tickOver"), rec.calls);
    }

    // every adapter: SDK not initialised -> 999988, non-numeric posId -> 999987
    @Test
    public void loadErrors() {
        List<Function<String, ?>> all = List.of(p -> content(p, 0), this::draw, this::feed, this::full, this::inter,
                this::nat, this::natDraw, this::reward, this::splash, this::splashLoader);
        List<String> want = new ArrayList<>();
        for (Function<String, ?> f : all) {
            init("");
            f.apply("5");
            init("1001");
            f.apply("x");
            want.add("error:999988");
            want.add("error:999987");
        }
        assertEquals(want, rec.calls);
    }

    // show errors: not loaded 999001/40003/40004, no container 40005, unknown splash material 40006
    @Test
    public void showErrors() {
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
        splash("5").showAd(null);
        assertEquals("error:40005", last());
        splashLoader("5").showAd(null);
        assertEquals("error:40005", last());
        splashLoader("3").showAd(box);
        assertEquals("error:40006", last());
    }
}
