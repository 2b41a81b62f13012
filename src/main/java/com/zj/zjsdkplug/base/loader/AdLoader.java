/*
 * Loads one ad position by trying its platform requests one after another. Each attempt gets its
 * own AdContext. When that attempt fails, its callback advances to the next request; when it
 * succeeds, the callback hands the ad to the AdEventListener.
 */
package com.zj.zjsdkplug.base.loader;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdkplug.SdkConfig;
import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.List;

/**
 * Walks a position's requests in order until one loads: each failure goes to the error listener
 * and the next request is tried; when none is left the last error goes to the listener.
 */
public class AdLoader {
    private final String posId;
    private final AdEventListener listener;
    private AdContext.AdLoadErrorListener errorListener;

    public AdLoader(String posId, AdEventListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setErrorListener(AdContext.AdLoadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void load(List<AdRequest> requests, AdContext.AdLoadHelperListener helper) {
        // The starting code and message are reported only when the list is empty. For posId "p1"
        // with no requests, the listener gets onAdError(null, 999999, "no ad for p1", false).
        loadNext(requests, 0, helper, 999999, "no ad for " + posId);
    }

    private void loadNext(final List<AdRequest> requests, final int index, final AdContext.AdLoadHelperListener helper, int lastCode, String lastMsg) {
        if (index >= requests.size()) {
            // Otherwise the error names the last request tried. For two requests failing with
            // codes 5 and then 7, this passes requests.get(1) and code 7.
            listener.onAdError(index > 0 ? requests.get(index - 1) : null, lastCode, lastMsg, false);
            return;
        }
        final AdRequest request = requests.get(index);
        if (errorListener != null) errorListener.onLoadStart(request);
        helper.loadPlatformAd(request, new AdContext(SdkConfig.getInstance().appId, new AdContext.Result() {
            // Set by the first callback of each attempt. A second callback from the same adapter
            // is dropped, so one attempt can neither both deliver an ad and advance, nor advance
            // twice.
            private boolean done;

            @Override
            public void onAdLoaded(AdRequest req, AdLoadResult ad) {
                if (done) return;
                done = true;
                listener.onAdLoaded(req, ad);
            }

            @Override
            public void onAdLoadError(AdRequest req, int code, String msg) {
                if (done) return;
                done = true;
                if (errorListener != null) errorListener.onLoadError(req, new ZjAdError(code, msg));
                loadNext(requests, index + 1, helper, code, msg);
            }
        }));
    }
}
