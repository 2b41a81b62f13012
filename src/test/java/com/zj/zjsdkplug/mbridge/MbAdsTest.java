package com.zj.zjsdkplug.mbridge;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdDataAdapter;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.AdDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MbAdsTest {
    Activity act;
    Rec rec = new Rec();

    @Before
    public void setUp() {
        act = Ads.activity();
    }

    static AdRequest req(String unitId) {
        AdRequest r = Ads.request("MTG", "m1");
        r.params.putString("unitID", unitId);
        return r;
    }

    MbInterstitialVideoAdapter video(String unitId) {
        return Ads.load(req(unitId), rec, (c, r) -> new MbInterstitialVideoAdapter(c, act, r, rec, new BaseConfig()));
    }

    MbNativeInterstitialAdapter inter(String unitId) {
        return Ads.load(req(unitId), rec, (c, r) -> new MbNativeInterstitialAdapter(c, act, r, rec, new BaseConfig()));
    }

    // MbInterstitialVideoAdapter: load, show, click, complete, close.
    @Test
    public void interstitialVideo() throws Exception {
        MbInterstitialVideoAdapter ad = video("u1");
        ad.showAd();
        var f = MbInterstitialVideoAdapter.class.getDeclaredField("interstitialHandler");
        f.setAccessible(true);
        MBInterstitialVideoHandler h = (MBInterstitialVideoHandler) f.get(ad);
        h.clickAd();
        h.completeVideo();
        h.closeAd();
        assertEquals(List.of("loaded", "show", "click", "complete", "close"), rec.calls);
    }

    // MbInterstitialVideoAdapter errors: empty unitID 1001, then not loaded 999001; second show 999002.
    @Test
    public void interstitialVideoErrors() {
        video("").showAd();
        MbInterstitialVideoAdapter ad = video("u1");
        ad.showAd();
        ad.showAd();
        assertEquals(List.of("error:1001", "error:999001", "loaded", "show", "error:999002"), rec.calls);
    }

    // MbNativeFeedAdapter: ZjNativeAdData bound to a container reports shown, then click.
    @Test
    public void nativeFeed() {
        MbNativeFeedAdapter ad = Ads.load(req("u1"), rec, (c, r) -> new MbNativeFeedAdapter(c, act, r, rec, new BaseConfig()));
        ZjNativeAdDataAdapter data = ad.getAdData().adapter;
        data.setNativeAdEventListener(new ZjNativeAdEventListener() {
            public void onZjAdShown() { rec.calls.add("show"); }
            public void onZjAdClicked() { rec.calls.add("click"); }
            public void onZjAdError(ZjAdError e) { rec.calls.add("error"); }
        });
        ZjNativeAdContainer box = new ZjNativeAdContainer(act);
        data.bindAdToView(act, box, null, List.of());
        Ads.idle();
        box.performClick();
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
    }

    // MbNativeInterstitialAdapter: dialog with the campaign's texts, show, click, close button closes.
    @Test
    public void nativeInterstitial() {
        inter("u1").showAd(true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AdDialog && d.isShowing());
        assertEquals("native u1", ((TextView) d.findViewById(R.id.mbridge_interstitial_iv_app_name)).getText().toString());
        assertEquals("description u1", ((TextView) d.findViewById(R.id.mbridge_interstitial_tv_app_desc)).getText().toString());
        Ads.idle();
        d.findViewById(R.id.mbridge_interstitial_ll_root).performClick();
        d.findViewById(R.id.mbridge_interstitial_rl_close).performClick();
        assertFalse(d.isShowing());
        assertEquals(List.of("loaded", "show", "click", "close"), rec.calls);
    }

    // MbNativeInterstitialAdapter errors: empty unitID 1001, then not loaded 999001; second show 999002.
    @Test
    public void nativeInterstitialErrors() {
        inter("").showAd(true);
        MbNativeInterstitialAdapter ad = inter("u1");
        ad.showAd(true);
        ad.showAd(true);
        assertEquals(List.of("error:1001", "error:999001", "loaded", "error:999002"), rec.calls);
    }
}
