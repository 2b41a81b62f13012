package com.zj.zjsdkplug.gdtads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zj.zjsdk.R;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.config.RetryConfig;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    Activity act;
    Rec rec = new Rec();
    FrameLayout box;

    @Before
    public void setUp() {
        act = Ads.activity();
        box = new FrameLayout(act);
        GDTAdSdk.init(act, "gdtApp");
    }

    static void idleFor(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    GdtRewardVideoAd reward(String posId) {
        return Ads.load(Ads.request("gdt", posId), rec, (c, r) -> new GdtRewardVideoAd(c, act, r, rec, new RewardConfig()));
    }

    NativeFeedAd feed(String posId) {
        return Ads.load(Ads.request("gdt", posId), rec, (c, r) -> new NativeFeedAd(c, act, r, box, rec, new RetryConfig()));
    }

    // GdtSdkInitializer: true with an appId, false without one or without a context.
    @Test
    public void initSdk() throws Exception {
        JSONObject cfg = new JSONObject("{\"appId\":\"g1\"}");
        assertTrue(new GdtSdkInitializer(act, cfg).initSdk());
        assertFalse(new GdtSdkInitializer(act, new JSONObject()).initSdk());
        assertFalse(new GdtSdkInitializer(null, cfg).initSdk());
    }

    // GdtRewardVideoAd: load, show the player, click it twice (asking download confirm as the request
    // says: OK confirms and Cancel cancels the ad's download), complete with reward after 15 s, close.
    @Test
    public void rewardVideo() throws Exception {
        AdRequest req = Ads.request("gdt", "r1");
        var f = AdRequest.Setting.class.getDeclaredField("downloadConfirm");
        f.setAccessible(true);
        f.setBoolean(req.setting, true);
        GdtRewardVideoAd ad = Ads.load(req, rec, (c, r) -> new GdtRewardVideoAd(c, act, r, rec, new RewardConfig()));
        ad.showAd();
        Dialog player = ShadowDialog.getLatestDialog();
        var sdk = GdtRewardVideoAd.class.getDeclaredField("rewardVideoAd");
        sdk.setAccessible(true);
        for (int b : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(b).performClick();
            Ads.idle();
            rec.calls.add(((RewardVideoAD) sdk.get(ad)).download);
        }
        idleFor(15);
        player.dismiss();
        Ads.idle();
        assertEquals(List.of("loaded", "showStart", "show", "expose", "click", "confirmed", "click", "cancelled", "complete", "reward", "close"), rec.calls);
    }

    // GdtRewardVideoAd show errors: not loaded 999001, expired 999003, already shown 999002.
    @Test
    public void rewardVideoShowErrors() {
        reward("").showAd();
        assertEquals(List.of("error:4001", "error:999001"), rec.calls);
        rec.calls.clear();
        GdtRewardVideoAd ad = reward("r1");
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        ad.showAd();
        ad.loadAd();
        Ads.idle();
        ad.showAd();
        ad.showAd();
        assertEquals(List.of("loaded", "error:999003", "showStart", "show", "expose", "error:999002"), rec.calls);
    }

    // GdtSplashAd: the ad arrives within the 3 s fetch timeout (level*1000): shown in the given container,
    // click, closed after 5 s; a 1 s timeout fails the load with the SDK's no-ad 4011.
    @Test
    public void splash() {
        GdtSplashAd ad = Ads.load(Ads.request("gdt", "s1"), rec, (c, r) -> new GdtSplashAd(c, act, r, rec, new FrameLayout(act), new LevelConfig(3)));
        idleFor(2);
        ad.showAd(box);
        box.getChildAt(0).performClick();
        idleFor(5);
        Ads.load(Ads.request("gdt", "s1"), rec, (c, r) -> new GdtSplashAd(c, act, r, rec, box, new LevelConfig(1)));
        idleFor(2);
        assertEquals(List.of("loaded", "show", "click", "close", "error:4011"), rec.calls);
    }

    // NativeFeedAd image ad: layout in container, the slot's image on the poster, expose, poster click,
    // closed when the 2*maxRetries s countdown ends; a single small-image ad (pattern 4) counts down and closes too.
    @Test
    public void nativeFeed() throws Exception {
        try (FileOutputStream o = new FileOutputStream(new File(System.getProperty("java.io.tmpdir"), "gdt_n1.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        feed("n1").showAd();
        ImageView poster = box.findViewById(R.id.zj_img_poster);
        for (int i = 0; i < 100 && poster.getDrawable() == null; i++) {
            Thread.sleep(20);
            Ads.idle();
        }
        assertNotNull(poster.getDrawable());
        assertEquals(View.VISIBLE, poster.getVisibility());
        poster.performClick();
        idleFor(9);
        assertEquals(List.of("loaded", "expose", "click"), rec.calls);
        idleFor(2);
        assertEquals("close", rec.calls.get(3));
        rec.calls.clear();
        feed("small1").showAd();
        idleFor(11);
        assertEquals(List.of("loaded", "expose", "close"), rec.calls);
    }

    // NativeFeedAd: skip button under maxRetries s left reports skip (no close) and hides the poster; a video ad shows the media view.
    @Test
    public void nativeFeedSkipAndVideo() {
        act.setContentView(box);
        feed("n1").showAd();
        idleFor(6);
        box.findViewById(R.id.zj_skip_view).performClick();
        assertFalse(box.findViewById(R.id.zj_img_poster).isShown());
        idleFor(10);
        assertEquals(List.of("loaded", "expose", "skip"), rec.calls);
        rec.calls.clear();
        feed("video1").showAd();
        Ads.idle();
        assertEquals(View.VISIBLE, box.findViewById(R.id.zj_ad_mediaView).getVisibility());
        assertEquals(View.GONE, box.findViewById(R.id.zj_img_poster).getVisibility());
        idleFor(16);
        assertEquals(List.of("loaded", "expose", "close"), rec.calls);
    }
}
