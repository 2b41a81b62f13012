package com.zj.zjsdkplug.ad.dsp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdDataAdapter;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.config.FullScreenConfig;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.config.RewardConfig;
import com.zj.zjsdkplug.core.ad.AdConfigManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DspAdsTest {
    Activity act;
    Rec rec = new Rec();
    FrameLayout box;

    @Before
    public void setUp() throws Exception {
        act = Ads.activity();
        box = new FrameLayout(act);
        new DspSdkInitializer(act, new JSONObject("{\"appId\":\"dspApp\"}")).initSdk();
    }

    DspFeedAd feed(String posId) {
        return Ads.load(Ads.request("ZJ", posId), rec, (c, r) -> new DspFeedAd(c, act, r, rec, box, new FullScreenConfig()));
    }

    DspRewardVideoAd reward(String posId) {
        return Ads.load(Ads.request("ZJ", posId), rec, (c, r) -> new DspRewardVideoAd(c, act, r, rec, new RewardConfig()));
    }

    // DspSdkInitializer: true with an appId (with the sdkKey), false without one or without a context.
    @Test
    public void initSdk() throws Exception {
        AdConfigManager.getInstance().sdkKey = "key";
        JSONObject cfg = new JSONObject("{\"appId\":\"d2\"}");
        assertTrue(new DspSdkInitializer(act, cfg).initSdk());
        assertEquals("d2", ZjDspSdk.appId());
        assertFalse(new DspSdkInitializer(act, new JSONObject()).initSdk());
        assertFalse(new DspSdkInitializer(null, cfg).initSdk());
    }

    // DspFeedAd: show renders the view into the container, then click.
    @Test
    public void feed() {
        feed("f1").showAd();
        Ads.idle();
        assertEquals(1, box.getChildCount());
        box.getChildAt(0).performClick();
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
    }

    // DspNativeAd: DspNativeAdData with the slot's image bound to a container reports shown, then click.
    @Test
    public void nativeAd() {
        DspNativeAd ad = Ads.load(Ads.request("ZJ", "n1"), rec, (c, r) -> new DspNativeAd(c, act, r, rec, new BaseConfig()));
        ZjNativeAdDataAdapter data = ad.getAdData().adapter;
        assertTrue(data.getImgUrl().endsWith("/zjdsp_n1.png"));
        data.setNativeAdEventListener(new ZjNativeAdEventListener() {
            public void onZjAdShown() { rec.calls.add("show"); }
            public void onZjAdClicked() { rec.calls.add("click"); }
            public void onZjAdError(ZjAdError e) { rec.calls.add("error"); }
        });
        ZjNativeAdContainer c = new ZjNativeAdContainer(act);
        data.bindAdToView(act, c, null, List.of());
        Ads.idle();
        c.performClick();
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
    }

    // DspRewardVideoAd: show the player once cached, click, complete with reward after 5 s, close.
    @Test
    public void rewardVideo() {
        reward("r1").showAd();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idleFor(5);
        d.dismiss();
        Ads.idle();
        assertEquals(List.of("loaded", "showStart", "show", "click", "complete", "reward", "close"), rec.calls);
    }

    // Feed and reward show without a loaded (cached) ad: 999001 after the load error; an empty feed list fails the load with 999986.
    @Test
    public void showBeforeLoad() {
        feed("").showAd();
        reward("").showAd();
        Ads.load(Ads.request("ZJ", "f1"), rec, (c, r) -> new DspFeedAd(c, act, r, rec, box, new FullScreenConfig()) {
            public void loadAd() { onFeedAdLoaded(List.of()); }
        }).showAd();
        assertEquals(List.of("error:1002", "error:999001", "error:1002", "error:999001", "error:999986", "error:999001"), rec.calls);
    }

    // DspSplashAd: nothing shown before the load; then show in the given container, click, tick over and close after 5 s.
    @Test
    public void splash() {
        DspSplashAd ad = Ads.load(Ads.request("ZJ", "s1"), rec, (c, r) -> new DspSplashAd(c, act, r, rec, new FrameLayout(act), new LevelConfig(3)));
        ad.showAd(box);
        assertEquals(0, box.getChildCount());
        idleFor(2);
        ad.showAd(box);
        box.getChildAt(0).performClick();
        idleFor(5);
        assertEquals(List.of("loaded", "show", "click", "tickOver", "close"), rec.calls);
    }

    // DspSplashAd: a 1 s timeout ends the load before the ad arrives: a load failure 999000 that ends the waterfall.
    @Test
    public void splashTimeout() {
        Rec display = new Rec();
        Ads.load(Ads.request("ZJ", "s1"), rec, (c, r) -> new DspSplashAd(c, act, r, display, box, new LevelConfig(1)));
        idleFor(2);
        assertEquals(List.of("error:999000"), rec.calls);
        assertEquals(List.of(), display.calls);
    }

    // DspFeedAd asks for the host's count, at most 3.
    @Test
    public void feedCount() throws Exception {
        FullScreenConfig cfg = new FullScreenConfig();
        cfg.count = 1;
        DspFeedAd ad = Ads.load(Ads.request("ZJ", "f1"), rec, (c, r) -> new DspFeedAd(c, act, r, rec, box, cfg));
        Field ads = DspFeedAd.class.getDeclaredField("feedAds");
        ads.setAccessible(true);
        assertEquals(1, ((List<?>) ads.get(ad)).size());
        cfg.count = 5;
        ad.loadAd();
        Ads.idle();
        assertEquals(3, ((List<?>) ads.get(ad)).size());
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
