/*
 * Checks AdLoader's waterfall with a loader callback that succeeds for posId "ok" and otherwise
 * fails with the posId parsed as the error code. walk logs onLoadStart and onLoadError to log and
 * records the final outcome in a Rec subclass that writes the code, the posId and isSkip, so tests
 * can see which request ended the walk.
 */
package com.zj.zjsdkplug.base.loader;

import static org.junit.Assert.*;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdkplug.Ads;
import com.zj.zjsdkplug.Rec;
import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * Shared across walks; waterfall clears it between its two walks.
     */
    private final List<String> log = new ArrayList<>();

    private Rec walk(String... posIds) {
        Rec rec = new Rec() {
            public void onAdError(AdRequest r, int code, String msg, boolean isSkip) { calls.add("error:" + code + ":" + r.posId + ":" + isSkip); }
        };
        AdLoader loader = new AdLoader("pos", rec);
        loader.setErrorListener(new AdContext.AdLoadErrorListener() {
            public void onLoadStart(AdRequest r) { log.add("start:" + r.posId); }
            public void onLoadError(AdRequest r, ZjAdError e) { log.add("fail:" + r.posId + ":" + e.getErrorCode()); }
        });
        List<AdRequest> requests = new ArrayList<>();
        for (String id : posIds) requests.add(Ads.request("gdt", id));
        loader.load(requests, (r, c) -> {
            // "ok" succeeds with an AdLoadResult whose loadAd does nothing.
            if (r.posId.equals("ok")) c.onAdLoaded(r, new AdLoadResult(c, null, r) { public void loadAd() { } });
            else c.onAdLoadError(r, Integer.parseInt(r.posId), "no");
        });
        return rec;
    }

    // Waterfall: failures go to the error listener and the next is tried; success ends the walk; all failing ends with the last code.
    @Test
    public void waterfall() {
        // "13" never appears in log because the walk stops at "ok".
        Rec rec = walk("11", "ok", "13");
        assertEquals(List.of("start:11", "fail:11:11", "start:ok"), log);
        assertEquals(List.of("loaded"), rec.calls);
        assertNotNull(rec.ad);
        log.clear();
        rec = walk("21", "22");
        assertEquals(List.of("start:21", "fail:21:21", "start:22", "fail:22:22"), log);
        // The final error carries the last request's code 22 and posId, with isSkip false.
        assertEquals(List.of("error:22:22:false"), rec.calls);
    }
}
