/*
 * Exercises each Baidu ad adapter under Robolectric and records every callback in the shared Rec
 * r, then compares r.calls with the exact expected order of events. Before every test, setUp gets
 * an Activity from Ads and builds and inits a Baidu config on it. Each test then creates an
 * adapter through Ads.load with a Maker lambda and drives it with showAd, with clicks on views
 * found in the latest dialog or container, and with main-looper time advances. The helpers reach
 * into the latest ShadowDialog, poll asynchronous conditions, and write or delete the per-slot
 * temp PNG whose presence decides whether a self-rendered feed's main image loads.
 */
package com.zj.zjsdkplug.baidu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.zj.zjsdk.R;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.AdDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Robolectric runner gives the JVM working Android classes such as Dialog, Bitmap and the main
 * Looper that these tests drive.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest {
    /**
     * JUnit builds a new instance for each test method, so r.calls starts empty in every test.
     */
    private final Rec r = new Rec();
    private Activity act;

    @Before
    public void setUp() {
        act = Ads.activity();
        // Every test starts after this init call; sdkInitializer then reruns initialisation
        // through BaiduSdkInitializer to check its own return values.
        new BDAdConfig.Builder().setAppsid("bd-app").build(act).init();
    }

    /**
     * getDeclaredField searches only the object's runtime class, so a field inherited from a
     * superclass throws NoSuchFieldException; setAccessible lets private fields be written.
     */
    private static Field field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Dismisses the most recent dialog the way a user closing the ad would, then calls Ads.idle
     * before the next step or assertion.
     */
    private static void close() {
        ShadowDialog.getLatestDialog().dismiss();
        Ads.idle();
    }

    private static View root() {
        // The ad's root view is the first child of the dialog's content frame; getLatestDialog
        // returns null when no dialog was shown, and then this throws NullPointerException.
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static File file(String slot) {
        // One file per slot in the JVM temp dir, e.g. slot "nat" gives <tmp>/mobads_nat.png.
        return new File(System.getProperty("java.io.tmpdir"), "mobads_" + slot + ".png");
    }

    /**
     * Polls at most 100 times with 20 ms sleeps (about 2 s) and calls Ads.idle each round; on
     * timeout it returns without failing, so the caller's next assertion is what reports the
     * problem.
     */
    private static void await(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            Ads.idle();
        }
    }

    // Shared flow of the two self-rendered feeds: shown twice before the image arrives, image loads, one AdDialog
    // opens (Back does not close it), clicks, close button leaves no dialog open, second show.
    private void dialogFeed(String slot, Ads.Maker<BaseFeedAd> m, int... clickIds) throws Exception {
        // Writes a 4x4 ARGB PNG at the slot's path before loading so the main image can load;
        // imageFailureReports10501 deletes this file instead.
        try (FileOutputStream o = new FileOutputStream(file(slot))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Two showAd calls in a row: the expected lists hold only one "show", so the second call,
        // made while the image is still pending, reports nothing of its own.
        BaseFeedAd ad = Ads.load(Ads.request("BD", slot), r, m);
        ad.showAd(false);
        ad.showAd(false);
        await(() -> r.has("show"));
        Thread.sleep(200);
        Ads.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AdDialog);
        // A back press must leave the AdDialog open; only the close button below dismisses it.
        d.onBackPressed();
        assertTrue(d.isShowing());
        View v = root();
        assertEquals("feed " + slot, ((TextView) v.findViewById(R.id.zj_native_title)).getText().toString());
        assertEquals("desc " + slot, ((TextView) v.findViewById(R.id.zj_native_text)).getText().toString());
        assertNotNull(((ImageView) v.findViewById(R.id.zj_native_main_image)).getDrawable());
        // Each given id is clicked once, so the verity feed with two ids records two "click"
        // events.
        for (int id : clickIds) v.findViewById(id).performClick();
        v.findViewById(R.id.zj_button_close).performClick();
        Ads.idle();
        assertFalse(d.isShowing());
        // Checks every dialog ever shown, not only d, which proves the double showAd did not leave
        // a second dialog open.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // A show after the ad has closed; callers expect "error:999002" as the last event.
        ad.showAd(false);
    }

    // BaiduSdkInitializer: false without appId or context; true with appId, which the SDK then loads with.
    @Test
    public void sdkInitializer() throws Exception {
        // Without an appId key, false; with a null context, false even though an appId is present.
        assertFalse(new BaiduSdkInitializer(act, new JSONObject()).initSdk());
        assertFalse(new BaiduSdkInitializer(null, new JSONObject().put("appId", "a")).initSdk());
        // An appId key that is present but empty still returns true.
        assertTrue(new BaiduSdkInitializer(act, new JSONObject().put("appId", "")).initSdk());
        // The load after the empty-appId init fails with 10000, the first expected event.
        Ads.load(Ads.request("BD", "i"), r, (c, q) -> new BaiduInterstitialAd(c, act, q, r, new BaseConfig()));
        assertTrue(new BaiduSdkInitializer(act, new JSONObject().put("appId", "a")).initSdk());
        // After init with appId "a", the same load succeeds and records "loaded".
        Ads.load(Ads.request("BD", "i"), r, (c, q) -> new BaiduInterstitialAd(c, act, q, r, new BaseConfig()));
        assertEquals(List.of("error:10000", "loaded"), r.calls);
    }

    // BaiduExpressInterstitialAd: show, click, close; second show 999002; exposure failure 10006.
    @Test
    public void expressInterstitial() {
        BaiduExpressInterstitialAd ad = Ads.load(Ads.request("BD", "ei"), r,
                (c, q) -> new BaiduExpressInterstitialAd(c, act, q, r, new BaseConfig()));
        ad.showAd(false);
        root().performClick();
        close();
        ad.showAd(false);
        // Calls the exposure-failure callback directly, which must map to error 10006.
        ad.onADExposureFailed();
        assertEquals(List.of("loaded", "show", "click", "close", "error:999002", "error:10006"), r.calls);
    }

    // BaiduInterstitialAd: show, click, close; second show 999002.
    @Test
    public void interstitial() {
        BaiduInterstitialAd ad = Ads.load(Ads.request("BD", "in"), r,
                (c, q) -> new BaiduInterstitialAd(c, act, q, r, new BaseConfig()));
        ad.showAd(false);
        root().performClick();
        close();
        ad.showAd(false);
        assertEquals(List.of("loaded", "show", "click", "close", "error:999002"), r.calls);
    }

    // BaiduFeedAd: rendered into the attached container: show, click, dislike reported as close.
    @Test
    public void feed() {
        FrameLayout container = new FrameLayout(act);
        act.setContentView(container);
        BaiduFeedAd ad = Ads.load(Ads.request("BD", "fd"), r,
                (c, q) -> new BaiduFeedAd(c, act, q, r, container, new FullScreenConfig()));
        ad.showAd();
        Ads.idle();
        container.performClick();
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "click", "close"), r.calls);
        assertEquals(View.GONE, container.getVisibility());
    }

    // BaiduFullScreenVideoAd with the dialog-frame setting: show, click, video end -> complete, close; second show 999002.
    @Test
    public void fullScreenVideo() throws Exception {
        AdRequest req = Ads.request("BD", "fs");
        // Sets the request setting's dialogFrame flag by reflection, since the test has no other
        // way to set it; the flag must be declared on the setting's own class for field() to find
        // it.
        field(req.setting, "dialogFrame").setBoolean(req.setting, true);
        BaiduFullScreenVideoAd ad = Ads.load(req, r,
                (c, q) -> new BaiduFullScreenVideoAd(c, act, q, r, new BaseConfig()));
        ad.showAd();
        root().performClick();
        // Advancing the main looper 5 s lets playback end, which records "complete" before the
        // dialog is closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        close();
        ad.showAd();
        assertEquals(List.of("loaded", "show", "click", "complete", "close", "error:999002"), r.calls);
    }

    // BaiduRewardVideoAd: show start, show, click, video end -> complete + reward, close; shown ad not ready 999001;
    // another one skipped: the skip and its failed verify report nothing.
    @Test
    public void rewardVideo() {
        Ads.Maker<BaiduRewardVideoAd> m = (c, q) -> new BaiduRewardVideoAd(c, act, q, r, new RewardConfig());
        BaiduRewardVideoAd ad = Ads.load(Ads.request("BD", "rw"), r, m);
        ad.showAd();
        root().performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        close();
        // On this adapter a second show of the used ad reports 999001, not the 999002 the other
        // adapters give.
        ad.showAd();
        Ads.load(Ads.request("BD", "rw"), r, m).showAd();
        ((ViewGroup) root()).getChildAt(1).performClick();
        close();
        assertEquals(List.of("loaded", "showStart", "show", "click", "complete", "reward", "close", "error:999001",
                "loaded", "showStart", "show", "close"), r.calls);
    }

    // BaiduSplashAd: level 1 (1000 ms) times out before the 1500 ms material; level 3 loads, then
    // drawn into the given container: show, click, skip reported as close.
    @Test
    public void splash() {
        // The level-1 load only adds "error:10000" to r.calls; its adapter is never used.
        Ads.load(Ads.request("BD", "sp"), r, (c, q) -> new BaiduSplashAd(c, act, q, r, new FrameLayout(act), new LevelConfig(1)));
        BaiduSplashAd ad = Ads.load(Ads.request("BD", "sp"), r,
                (c, q) -> new BaiduSplashAd(c, act, q, r, new FrameLayout(act), new LevelConfig(3)));
        // Advances 2 s of looper time, past both the 1000 ms timeout and the 1500 ms material
        // time, before the level-3 ad is shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        FrameLayout container = new FrameLayout(act);
        ad.showAd(container);
        View v = container.getChildAt(0);
        v.performClick();
        ((ViewGroup) v).getChildAt(1).performClick();
        assertEquals(List.of("error:10000", "loaded", "show", "click", "close"), r.calls);
        // The skip leaves the given container with no children.
        assertEquals(0, container.getChildCount());
    }

    // BaiduNativeFeedAd: layout bound, AdDialog after the image, click, close; second show 999002.
    @Test
    public void nativeFeed() throws Exception {
        dialogFeed("nat", (c, q) -> new BaiduNativeFeedAd(c, act, q, r, new BaseConfig()), R.id.zj_bd_fl);
        assertEquals(List.of("loaded", "show", "click", "close", "error:999002"), r.calls);
    }

    // BaiduVerityFeedAd: layout bound, AdDialog after the image, both click views, close; second show 999002.
    @Test
    public void verityFeed() throws Exception {
        dialogFeed("ver", (c, q) -> new BaiduVerityFeedAd(c, act, q, r, new BaseConfig()), R.id.zj_bd_fl, R.id.zj_inter_btn);
        assertEquals(List.of("loaded", "show", "click", "click", "close", "error:999002"), r.calls);
    }

    // Error path 999001: show after a failed load (empty slot id) is refused by every adapter that checks it.
    @Test
    public void showWithoutLoadReports999001() {
        // An empty slot id makes every load fail; the pairs in the expected list follow adapter
        // order: feed 2, full-screen 10000, interstitial 10000, native 2, verity 2, reward 10000,
        // express 2, each followed by 999001 from its showAd.
        AdRequest q0 = Ads.request("BD", "");
        Ads.load(q0, r, (c, q) -> new BaiduFeedAd(c, act, q, r, new FrameLayout(act), new FullScreenConfig())).showAd();
        Ads.load(q0, r, (c, q) -> new BaiduFullScreenVideoAd(c, act, q, r, new BaseConfig())).showAd();
        Ads.load(q0, r, (c, q) -> new BaiduInterstitialAd(c, act, q, r, new BaseConfig())).showAd(false);
        Ads.load(q0, r, (c, q) -> new BaiduNativeFeedAd(c, act, q, r, new BaseConfig())).showAd(false);
        Ads.load(q0, r, (c, q) -> new BaiduVerityFeedAd(c, act, q, r, new BaseConfig())).showAd(false);
        Ads.load(q0, r, (c, q) -> new BaiduRewardVideoAd(c, act, q, r, new RewardConfig())).showAd();
        Ads.load(q0, r, (c, q) -> new BaiduExpressInterstitialAd(c, act, q, r, new BaseConfig())).showAd(false);
        assertEquals(List.of("error:2", "error:999001", "error:10000", "error:999001", "error:10000", "error:999001",
                "error:2", "error:999001", "error:2", "error:999001", "error:10000", "error:999001",
                "error:2", "error:999001"), r.calls);
    }

    // Error paths: the SDK answers an empty list (feed 10000, native/verity 10500).
    @Test
    public void emptyListFailsLoad() {
        AdRequest q0 = Ads.request("BD", "e");
        // Each anonymous subclass replaces loadAd and passes an empty list straight into
        // onNativeLoad, so no SDK request is made.
        Ads.load(q0, r, (c, q) -> new BaiduFeedAd(c, act, q, r, new FrameLayout(act), new FullScreenConfig()) {
            public void loadAd() { onNativeLoad(List.of()); }
        });
        Ads.load(q0, r, (c, q) -> new BaiduNativeFeedAd(c, act, q, r, new BaseConfig()) {
            public void loadAd() { onNativeLoad(List.of()); }
        });
        Ads.load(q0, r, (c, q) -> new BaiduVerityFeedAd(c, act, q, r, new BaseConfig()) {
            public void loadAd() { onNativeLoad(List.of()); }
        });
        assertEquals(List.of("error:10000", "error:10500", "error:10500"), r.calls);
    }

    // Error path 10501: the main image cannot load, so no dialog opens (native and verity).
    @Test
    public void imageFailureReports10501() throws Exception {
        // With the slot's PNG gone, the main image load fails.
        file("nx").delete();
        Ads.load(Ads.request("BD", "nx"), r, (c, q) -> new BaiduNativeFeedAd(c, act, q, r, new BaseConfig())).showAd(false);
        // Waits for "loaded" plus the error before the next adapter starts, so the two adapters'
        // events cannot interleave in r.calls.
        await(() -> r.calls.size() == 2);
        Ads.load(Ads.request("BD", "nx"), r, (c, q) -> new BaiduVerityFeedAd(c, act, q, r, new BaseConfig())).showAd(false);
        await(() -> r.calls.size() == 4);
        assertEquals(List.of("loaded", "error:10501", "loaded", "error:10501"), r.calls);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
