/*
 * Runs BannerAdManager end to end against a local BackendServer that serves a test app config with
 * one banner position per platform, and records ZjBannerAdListener callbacks in got. startBackend
 * writes bannertest.json into a temp dir once per class; setUp points SdkConfig at the server and
 * initialises ZjSdkPlug, polling until init reports. Each test loads a position into the box
 * container, clicks the ad view and its second child, and checks the callback order; report()
 * searches the reports the server received to check statistics events.
 */
package com.zj.zjsdkplug.banner;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig.Builder;
import com.zj.backend.BackendServer;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.SdkConfig;
import com.zj.zjsdkplug.ZjSdkPlug;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.gdtads.GdtBannerAdapter;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {
    /**
     * Static because one server, started in startBackend and stopped in stopBackend, serves every
     * test in the class.
     */
    static BackendServer server;
    Activity act;
    FrameLayout box;
    final List<String> got = new ArrayList<>();
    final ZjBannerAdListener lis = new ZjBannerAdListener() {
        public void onZjAdLoaded() { got.add("loaded"); }
        public void onZjAdError(ZjAdError e) { got.add("error:" + e.getErrorCode()); }
        public void onZjAdShow() { got.add("show"); }
        public void onZjAdClicked() { got.add("click"); }
        public void onZjAdClosed() { got.add("close"); }
    };

    /**
     * Builds a position in single-quote JSON, e.g. pos("g2", req("GDT2","g2","")) gives
     * {'posId':'g2','type':'BannerAD','requests':[{'platform':'GDT2','posId':'g2'}]}.
     */
    static String pos(String id, String... reqs) {
        return "{'posId':'" + id + "','type':'BannerAD','requests':[" + String.join(",", reqs) + "]}";
    }

    /**
     * more is appended raw inside the object, so it must start with a comma, as in
     * ",'params':{'unitID':'u1'}".
     */
    static String req(String plat, String slot, String more) {
        return "{'platform':'" + plat + "','posId':'" + slot + "'" + more + "}";
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        File dir = Files.createTempDirectory("bn").toFile();
        String cfg = "{'sdkKey':'k','platforms':[{'platform':'TT','appId':'tt1','appName':'n'},{'platform':'gdt','appId':'g'},"
                + "{'platform':'BD','appId':'b'},{'platform':'ZJ','appId':'z'},{'platform':'ks','appId':'1001'}],'positions':["
                + String.join(",", pos("w", req("XX", "x1", ""), req("gdt", "g1", "")), pos("g2", req("GDT2", "g2", "")),
                pos("g3", req("gdt", "g3", "")), pos("tt", req("TT", "t1", "")), pos("bd", req("BD", "b1", "")),
                pos("mtg", req("MTG", "m1", ",'params':{'unitID':'u1'}")), pos("xx", req("XX", "x2", "")),
                pos("ks1", req("ks", "456", ",'params':{'init_switch':1,'pm_appid':'123'}")),
                pos("ks2", req("ks", "457", ",'params':{'init_switch':1}")), pos("zj", req("ZJ", "z1", ""))) + "]}";
        // Turning every single quote into a double quote produces valid JSON, which only holds
        // while no value contains an apostrophe.
        Files.writeString(new File(dir, "bannertest.json").toPath(), cfg.replace('\'', '"'));
        server = new BackendServer(dir, 0);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        SdkConfig.getInstance().serverUrl = server.getUrl();
        act = Ads.activity();
        box = new FrameLayout(act);
        act.setContentView(box);
        // A one-element array lets the anonymous listener store its result in a local the loop
        // below can read.
        String[] res = {null};
        ZjSdkPlug.initWithListener(act, "bannertest", new ZjSdk.ZjSdkInitListener() {
            public void onSuccess() { res[0] = "ok"; }
            public void onFailed(ZjAdError e) { res[0] = e.getErrorMsg(); }
        });
        // Up to 500 steps of 10 ms, about 5 s; onFailed stores the error message, so a failed init
        // shows that message in the assertion.
        for (int i = 0; i < 500 && res[0] == null; i++) step();
        assertEquals("ok", res[0]);
    }

    static void step() throws InterruptedException {
        Thread.sleep(10);
        Ads.idle();
    }

    BannerAdManager load(String posId) throws Exception {
        BannerAdManager m = new BannerAdManager(act, posId, lis);
        m.loadAd(30, box, new ZjSize(640, 100));
        // Ten steps give the waterfall time to reach its adapter and render before the test
        // inspects box.
        for (int i = 0; i < 10; i++) step();
        return m;
    }

    View ad() {
        return box.getChildAt(0);
    }

    /**
     * The tests treat child 1 of the ad view as its close control.
     */
    View child(int i) {
        return ((ViewGroup) ad()).getChildAt(i);
    }

    // The back end's report of this event, platform and slot (waits for the executor's POST).
    static JSONObject report(String event, String plat, String slot) throws Exception {
        // Rescans every report for up to 300 steps (at least 3 s) and returns the first match; on
        // timeout it returns null, so a chained getString throws NullPointerException.
        for (int i = 0; i < 300; i++) {
            for (String s : server.reports()) {
                JSONObject j = new JSONObject(s);
                if (event.equals(j.optString("event")) && plat.equals(j.optString("platform")) && slot.equals(j.optString("posId"))) return j;
            }
            step();
        }
        return null;
    }

    // Waterfall: XX fails with 999997 (to statistics only), gdt loads and shows; every event reaches the back end.
    @Test
    public void waterfallAndStatistics() throws Exception {
        load("w");
        ad().performClick();
        child(1).performClick();
        Ads.idle();
        assertEquals(List.of("loaded", "show", "click", "close"), got);
        assertNotNull(report("Event_Start", "XX", "x1"));
        // An unsupported platform's error report carries "code:message" in extra.
        assertEquals("999997:plat XX not support", report("Event_Error", "XX", "x1").getString("extra"));
        assertEquals("onZjAdStart", report("Event_Start", "gdt", "g1").getString("extra"));
        JSONObject show = report("Event_Show", "gdt", "g1");
        assertEquals("Banner", show.getString("adType"));
        assertEquals("bannertest", show.getString("appId"));
        assertNotNull(report("Event_Click", "gdt", "g1"));
    }

    // GDT2 code: GdtBannerAdapter.
    @Test
    public void gdt2() throws Exception {
        load("g2");
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(List.of("loaded", "show"), got);
    }

    // TT: TtBannerAd shown on attach, clicked, closed by its dislike button.
    @Test
    public void toutiao() throws Exception {
        load("tt");
        ad().performClick();
        // The TT close control is found by its "close" tag rather than by position.
        box.findViewWithTag("close").performClick();
        Ads.idle();
        assertEquals(List.of("loaded", "show", "click", "close"), got);
        assertEquals(0, box.getChildCount());
    }

    // BD: BaiduBannerAd loaded (its SDK show marks it loaded), made visible and shown, clicked, closed.
    @Test
    public void baidu() throws Exception {
        load("bd");
        assertEquals(View.VISIBLE, box.getVisibility());
        ad().performClick();
        child(1).performClick();
        Ads.idle();
        assertEquals(List.of("loaded", "show", "click", "close"), got);
    }

    // MTG: MbBannerAdapter with the unitID param, shown, clicked, closed.
    @Test
    public void mintegral() throws Exception {
        load("mtg");
        ad().performClick();
        child(1).performClick();
        Ads.idle();
        assertEquals(List.of("loaded", "show", "click", "close"), got);
        assertEquals(0, box.getChildCount());
    }

    // ks: initKsSdk with pm_appid, then with the "ks" platform config's appId; KsFeedAdAdapter shows the feed view.
    @Test
    public void ks() throws Exception {
        // Resets the KS SDK appId to empty before each load, so ksAppId shows which source the
        // adapter initialised with.
        KsAdSDK.init(act, new Builder().appId("").build());
        load("ks1");
        ad().performClick();
        child(1).performClick();
        Ads.idle();
        assertEquals(List.of("loaded", "show", "click", "close"), got);
        // ks1 carries pm_appid 123, which wins; ks2 has none and falls back to the ks platform
        // appId 1001.
        assertEquals("123", ksAppId());
        KsAdSDK.init(act, new Builder().appId("").build());
        got.clear();
        load("ks2");
        assertEquals(List.of("loaded", "show"), got);
        assertEquals("1001", ksAppId());
    }

    static Object ksAppId() throws Exception {
        var f = KsAdSDK.class.getDeclaredField("appId");
        f.setAccessible(true);
        // get(null) works only because appId is a static field.
        return f.get(null);
    }

    // ZJ: ZjBannerAdapter on the DSP banner, shown, clicked, closed.
    @Test
    public void zjDsp() throws Exception {
        load("zj");
        ad().performClick();
        child(1).performClick();
        Ads.idle();
        assertEquals(List.of("loaded", "show", "click", "close"), got);
        assertEquals(0, box.getChildCount());
    }

    // Errors: null container 999998 (reported), unknown position 999999, only an unknown platform 999997, second loadAd while loading ignored.
    @Test
    public void loadErrors() throws Exception {
        BannerAdManager m = new BannerAdManager(act, "g3", lis);
        // A null container gives 999998; the first call with box starts a load, and the third call
        // made while that load runs is ignored, so box gets one child.
        m.loadAd(0, null, null);
        m.loadAd(0, box, null);
        m.loadAd(0, box, null);
        for (int i = 0; i < 10; i++) step();
        assertEquals(List.of("error:999998", "loaded", "show"), got);
        assertEquals(1, box.getChildCount());
        // The 999998 report has an empty platform and slot because it is raised before any request
        // is chosen.
        assertTrue(report("Event_Error", "", "").getString("extra").startsWith("999998:"));
        got.clear();
        // "none" is absent from the config (999999); "xx" lists only the unknown platform XX
        // (999997).
        load("none");
        load("xx");
        assertEquals(List.of("error:999999", "error:999997"), got);
    }

    // Adapter show(): before its load completes 999001, a second time 999002.
    @Test
    public void showErrors() {
        Rec rec = new Rec();
        GdtBannerAdapter a = Ads.load(Ads.request("gdt", "g9"), rec, (c, r) -> {
            GdtBannerAdapter b = new GdtBannerAdapter(c, act, r, rec, box, new AdBannerConfig());
            // show() inside the Maker runs before the load completes, giving the leading 999001;
            // the two later calls give "show" and then 999002.
            b.show();
            return b;
        });
        a.show();
        a.show();
        Ads.idle();
        assertEquals(List.of("error:999001", "loaded", "show", "error:999002"), rec.calls);
    }
}
