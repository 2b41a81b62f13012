/*
 * Loads one banner ad position by handing its configured platform requests to AdLoader, which
 * calls back into loadPlatformAd to build and start a platform-specific banner adapter for each
 * request it tries. Adapter events arrive on adListener, which records statistics and posts
 * messages to a main-looper Handler, so the caller's ZjBannerAdListener is only ever invoked on
 * the main thread. The loading flag makes a second loadAd a no-op until a loaded or error callback
 * clears it. The adapter that loads is stored and shown as soon as its loaded message is handled.
 */
package com.zj.zjsdkplug.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.api.i.IBanner;
import com.zj.zjsdkplug.baidu.BaiduBannerAd;
import com.zj.zjsdkplug.ad.dsp.ZjBannerAdapter;
import com.zj.zjsdkplug.gdtads.GdtBannerAdapter;
import com.zj.zjsdkplug.ksadapter.KsFeedAdAdapter;
import com.zj.zjsdkplug.mbridge.MbBannerAdapter;
import com.zj.zjsdkplug.toutiao.TtBannerAd;
import com.zj.zjsdkplug.base.ad.AdLoadResult;
import com.zj.zjsdkplug.base.ad.BannerAdBase;
import com.zj.zjsdkplug.config.AdBannerConfig;
import com.zj.zjsdkplug.base.listener.AdEventListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.loader.AdLoader;
import com.zj.zjsdkplug.base.stat.AdStatistics;
import com.zj.zjsdkplug.core.ad.AdPosition;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.lang.ref.WeakReference;

public class BannerAdManager extends BaseAdManager implements IBanner, AdContext.AdLoadHelperListener {
    private static final String TAG = "BannerAD";

    /**
     * Message codes the handler maps one-to-one onto the ZjBannerAdListener methods.
     */
    private static final int MSG_AD_LOADED = 1;
    private static final int MSG_AD_ERROR = 2;
    private static final int MSG_AD_SHOW = 3;
    private static final int MSG_AD_CLICK = 4;
    private static final int MSG_AD_CLOSED = 5;

    private final String posId;
    private final ZjBannerAdListener listener;
    private final AdEventListener adListener;
    /**
     * Set from onAdLoaded and read on the main thread when MSG_AD_LOADED is handled, so it must be
     * assigned before that message is sent.
     */
    private BannerAdBase adapter;
    private final AdBannerConfig adConfig;
    private final Handler handler;
    /**
     * Captured by loadAd and passed to every adapter built in loadPlatformAd; a later loadAd
     * replaces it.
     */
    private ViewGroup container;
    /**
     * True from the start of a load until onAdLoaded or onAdError runs; while true, loadAd returns
     * without doing anything.
     */
    private boolean loading;

    public BannerAdManager(Activity activity, String posId, ZjBannerAdListener listener) {
        adStatistics = new AdStatistics(posId, "Banner");
        activityRef = new WeakReference<>(activity);
        this.posId = posId;
        adConfig = new AdBannerConfig();
        this.listener = listener;
        // Bound to the main looper, so listener calls happen on the UI thread whatever thread the
        // adapters call back on.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_AD_LOADED:
                        listener.onZjAdLoaded();
                        // The caller is told the ad loaded before the stored adapter is asked to
                        // show it into the container.
                        adapter.show();
                        break;
                    case MSG_AD_ERROR:
                        listener.onZjAdError((ZjAdError) msg.obj);
                        break;
                    case MSG_AD_SHOW:
                        listener.onZjAdShow();
                        break;
                    case MSG_AD_CLICK:
                        listener.onZjAdClicked();
                        break;
                    case MSG_AD_CLOSED:
                        listener.onZjAdClosed();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        adListener = new AdEventListener() {
            @Override
            public void onAdStart(AdRequest request) {
                notifyStart(request);
            }

            @Override
            public void onAdError(AdRequest request, int errorCode, String message, boolean isSkip) {
                // Clearing the flag here lets the caller retry loadAd after any failure, including
                // the early failures in loadAd itself.
                loading = false;

                ZjAdError error = new ZjAdError(errorCode, message);
                // Only errors flagged isSkip are reported to statistics here; every error, flagged
                // or not, still reaches the caller through MSG_AD_ERROR.
                if (isSkip) notifyError(request, error);

                sendMessage(handler, MSG_AD_ERROR, error);
            }

            @Override
            public void onAdLoaded(AdRequest request, AdLoadResult result) {
                loading = false;
                // A result that is not a BannerAdBase cannot be shown, so it is turned into error
                // 999993 instead of a loaded message.
                if (result instanceof BannerAdBase) {
                    // The winning request's platform, position and load time are kept on the
                    // statistics for the show and click reports that follow.
                    adStatistics.platform = request.platform;
                    adStatistics.posId = request.posId;
                    adStatistics.loadTime = System.currentTimeMillis();
                    adapter = (BannerAdBase) result;
                    sendMessage(handler, MSG_AD_LOADED, null);
                } else {
                    sendMessage(handler, MSG_AD_ERROR, new ZjAdError(999993, "cast to bnadapter error"));
                }
            }

            @Override
            public void onAdShow(AdRequest request) {
                notifyShown(request);
                sendMessage(handler, MSG_AD_SHOW, null);
            }

            @Override
            public void onAdClick(AdRequest request) {
                notifyClick(request);

                sendMessage(handler, MSG_AD_CLICK, null);
            }

            @Override
            public void onAdClose(AdRequest request) {
                sendMessage(handler, MSG_AD_CLOSED, null);
            }
        };
    }


    public void loadAd(int interval, ViewGroup container, ZjSize size) {
        if (loading) {
            return;
        }
        if (container == null) {
            // A null request is allowed here; notifyEvent then reports empty platform and posId
            // strings.
            adListener.onAdError(null, 999998, "container must not be null", true);
            return;
        }
        loading = true;

        this.container = container;
        // Negative intervals are clamped, e.g. -5 becomes 0.
        adConfig.interval = Math.max(0, interval);
        adConfig.size = size;

        AdPosition adPosition = getAdGroup(posId, TAG);
        // A missing position or an empty request list fails with 999999 ("ad position not found");
        // isSkip is false, so it is not sent to statistics.
        if (adPosition == null || adPosition.requests == null || adPosition.requests.size() <= 0) {
            adListener.onAdError(null, 999999, "未找到广告位", false);
            return;
        }

        // The error listener reports each failed platform request to statistics, while the final
        // outcome still comes through adListener.
        AdLoader adLoader = new AdLoader(posId, adListener);
        adLoader.setErrorListener(new AdContext.AdLoadErrorListener() {
            @Override
            public void onLoadStart(AdRequest request) {
            }

            @Override
            public void onLoadError(AdRequest request, ZjAdError error) {
                notifyError(request, error);
            }
        });
        adLoader.load(adPosition.requests, this);
    }


    @Override
    public void loadPlatformAd(AdRequest request, AdContext adCallback) {
        // The start event is reported before the platform is matched, so unsupported platforms
        // also produce a start report.
        adListener.onAdStart(request);
        BannerAdBase loader = null;
        // Adapters receive activityRef.get(), which is null if the activity has already been
        // garbage-collected. "GDT2" and "gdt" share one adapter.
        switch (request.platform) {
            case "TT":
                loader = new TtBannerAd(adCallback, activityRef.get(), request, adListener, container, adConfig);
                break;
            case "GDT2":
            case "gdt":
                loader = new GdtBannerAdapter(adCallback, activityRef.get(), request, adListener, container, adConfig);
                break;
            case "BD":
                loader = new BaiduBannerAd(adCallback, activityRef.get(), request, adListener, container, adConfig);
                break;
            case "MTG":
                loader = new MbBannerAdapter(adCallback, activityRef.get(), request, adListener, container, adConfig);
                break;
            case "ks":
                // The ks SDK is initialized before its adapter is constructed, so that the adapter
                // can load.
                initKsSdk(activityRef.get(), request);
                loader = new KsFeedAdAdapter(adCallback, activityRef.get(), request, adListener, container, adConfig);
                break;
            case "ZJ":
                loader = new ZjBannerAdapter(adCallback, activityRef.get(), request, adListener, container, adConfig);
                break;
        }

        if (loader != null) {
            loader.loadAd();
        } else {
            // Unmatched platforms fail through the loader's callback, e.g. "plat XYZ not support"
            // with code 999997.
            adCallback.onAdLoadError(request, 999997, "plat " + request.platform + " not support");
        }

    }

}
