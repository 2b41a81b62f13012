/*
 * Exercises the mbridge adapters under Robolectric with a plain activity. Each is loaded through
 * Ads.load with a request of type MTG, whose unitID parameter selects the outcome: an empty one
 * fails the load with 1001, while "u1" loads. Tests click dialog or container views, advance the
 * looper and compare the ordered strings in rec.calls.
 */
package com.zj.zjsdkplug.mbridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MbAdsTest {
    Activity act;
    Rec rec = new Rec();

    @Before
    public void setUp() {
        act = Ads.activity();
    }

    /**
     * posId stays "m1"; only the unitID parameter varies, and the adapters read their unit from
     * it.
     */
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

    // MbInterstitialVideoAdapter: empty unitID 1001, then not loaded 999001; load, show the player, click,
    // complete after 5 s, close; second show 999002.
    @Test
    public void interstitialVideo() {
        // An empty unitID records error:1001 on load, then error:999001 on the show that follows.
        video("").showAd();
        MbInterstitialVideoAdapter ad = video("u1");
        ad.showAd();
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Five seconds of looper time reach video completion, which records "complete".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        d.dismiss();
        Ads.idle();
        // Showing the same adapter again after close records 999002.
        ad.showAd();
        assertEquals(List.of("error:1001", "error:999001", "loaded", "show", "click", "complete", "close", "error:999002"), rec.calls);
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
        // No clickable views are passed, yet clicking the container itself still records "click".
        data.bindAdToView(act, box, null, List.of());
        Ads.idle();
        box.performClick();
        assertEquals(List.of("loaded", "show", "click"), rec.calls);
    }

    // MbNativeInterstitialAdapter: empty unitID 1001, then not loaded 999001; dialog with the campaign's
    // texts and image, show, click, close button closes; second show 999002.
    @Test
    public void nativeInterstitial() throws Exception {
        // The file is named after unit u1, so the dialog's image view has a file to load.
        try (FileOutputStream o = new FileOutputStream(new File(System.getProperty("java.io.tmpdir"), "mbridge_u1.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        inter("").showAd(true);
        MbNativeInterstitialAdapter ad = inter("u1");
        ad.showAd(true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AdDialog && d.isShowing());
        // The three texts are appended to rec.calls, so both their values and their place before
        // "show" are checked in one list.
        for (int i : new int[]{R.id.mbridge_interstitial_iv_app_name, R.id.mbridge_interstitial_tv_app_desc, R.id.mbridge_interstitial_tv_cta})
            rec.calls.add(((TextView) d.findViewById(i)).getText().toString());
        ImageView image = d.findViewById(R.id.mbridge_interstitial_iv_image);
        // Up to 100 polls 20 ms apart, because the image needs real time as well as looper idling.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            Ads.idle();
        }
        assertNotNull(image.getDrawable());
        d.findViewById(R.id.mbridge_interstitial_ll_root).performClick();
        // The close button dismisses the dialog and records "close"; assertFalse checks the
        // dismissal.
        d.findViewById(R.id.mbridge_interstitial_rl_close).performClick();
        assertFalse(d.isShowing());
        ad.showAd(true);
        assertEquals(List.of("error:1001", "error:999001", "loaded", "native u1", "description u1", "install u1", "show", "click", "close", "error:999002"), rec.calls);
    }
}
