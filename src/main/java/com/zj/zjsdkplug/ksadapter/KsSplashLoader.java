/*
 * Loads one Ks native ad for a splash slot and renders it into a container the caller passes at
 * show time. loadAd starts at most one load per instance, and onNativeAdLoad or onError report the
 * result through loadCallback. showAd then checks the ad and container, inflates the splash
 * layout, renders the material and registers clicks. The skip handler sets the shared view, ad and
 * timer fields to null, so the timer's posted label updates check skipView before using it.
 * Failures during show go to listener with codes 40004 to 40007.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdkplug.base.ad.SplashAdBase;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.common.CountDownTask;
import com.zj.zjsdkplug.config.LevelConfig;
import com.zj.zjsdkplug.base.listener.SplashAdCallback;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.util.HashMap;
import java.util.List;

import zj.xuitls.x;

/**
 * Splash loader for one native ad. Image ads run a fixed 5 s countdown and finish when it ends.
 * Video ads start the same countdown on playback start and finish on completion. A skip closes.
 */
public class KsSplashLoader extends SplashAdBase implements KsLoadManager.NativeAdListener {

    private ZjNativeAdContainer adContainer;
    private ImageView imageView;
    private TextView skipView;
    private KsNativeAd nativeAd;
    /**
     * Replaced on each startCountdown after the previous one is cancelled, and set to null by a
     * skip.
     */
    private CountDownTask countDownTimer;
    /**
     * True once loadAd has started a load attempt; nothing in this class resets it.
     */
    private boolean loaded;

    public KsSplashLoader(
            AdContext adContext,
            Activity activity,
            AdRequest adRequest,
            SplashAdCallback splashAdCallback,
            ViewGroup viewGroup,
            LevelConfig levelConfig) {
        super(adContext, activity, adRequest, splashAdCallback, viewGroup, levelConfig);
    }

    private void startCountdown(final boolean isVideo) {
        skipView.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The click handler is installed together with the timer, so the label can skip as soon as
        // the countdown starts.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping cancels the timer, drops the ad and view references, and reports a close
                // rather than finish.
                adContainer.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (nativeAd != null) {
                    nativeAd = null;
                }
                adContainer = null;
                skipView = null;
                countDownTimer = null;
                listener.onAdClose(request);
            }
        });
        // A fixed 5,000 ms countdown ticking every 1,000 ms, whatever the config; label changes go
        // through skipView.post so they run on the view's UI thread.
        countDownTimer = new CountDownTask(5000L, 1000L, new CountDownTask.TimerCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onTick(final long millisUntilFinished) {
                if (skipView != null) {
                    skipView.post(new Runnable() {
                        @Override
                        public void run() {
                            // A skip may have cleared skipView after this update was posted.
                            if (skipView == null) return;
                            // For example, 3,400 ms left shows "跳过 3s".
                            String skipText = "跳过 " + millisUntilFinished / 1000 + "s";
                            skipView.setText(skipText);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (skipView != null) {
                    skipView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (skipView == null) return;
                            skipView.setText("跳过");
                            // Only image ads finish when time runs out. Video ads wait for
                            // playback to complete.
                            if (!isVideo) {
                                listener.onAdTickOver(request);
                            }
                        }
                    });
                }
            }

        }).start();
    }

    private void inflateView() {
        int layoutId = R.layout.zj_ks_ad_splash_view;
        View view = LayoutInflater.from(activity).inflate(layoutId, container, false);
        // The view ids here belong to the splash layout; all three fields are replaced on each
        // show.
        adContainer = view.findViewById(R.id.zj_ks_nativeAdContainer);
        imageView = view.findViewById(R.id.zj_ks_image_ad);
        skipView = view.findViewById(R.id.zj_ks_button_skip);
        container.removeAllViews();
        // Everything already in container is removed, so the splash layout is its only child.
        container.addView(view);
    }

    private void renderMaterial() {
        int patternType = nativeAd.getMaterialType();
        // material type 1 is video, 2 is image
        if (patternType == 1) {
            imageView.setVisibility(View.GONE);
        } else if (patternType == 2) {
            imageView.setVisibility(View.VISIBLE);
            startCountdown(false);
        } else {
            // Types other than 1 and 2 report error 40006 and start no countdown, but showAd still
            // calls registerInteraction afterwards.
            listener.onAdError(request, 40006, "unknown patternType " + patternType, true);
        }
    }

    private void registerInteraction() {
        HashMap<View, Integer> clickViews = new HashMap<>();
        // Only adContainer is registered as clickable, with the value 0.
        clickViews.put(adContainer, 0);
        nativeAd.registerViewForInteraction(activity, adContainer.getContainer(), clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd nativeAd) {
                listener.onAdClick(request);
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                listener.onAdShow(request);
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

        if (nativeAd.getMaterialType() == 1) {
            nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    // The video countdown starts at playback start; its end only resets the label,
                    // and onVideoPlayComplete finishes the splash.
                    startCountdown(true);
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    // For example, what 1 and extra 2 give the message "1:2".
                    String message = what + ":" + extra;
                    listener.onAdError(request, what, message, true);
                }

                @Override
                public void onVideoPlayComplete() {
                    listener.onAdTickOver(request);
                }
            });

            // Sound follows config.enabled.
            KsAdVideoPlayConfig adConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(config.enabled)
                    .dataFlowAutoStart(true)
                    .build();
            // Unlike the draw loader, dataFlowAutoStart is true here and the video is appended
            // without clearing adContainer; a null view reports 40007.
            View videoView = nativeAd.getVideoView(activity, adConfig);
            if (videoView != null) {
                if (videoView.getParent() == null) {
                    adContainer.addView(videoView);
                }
            } else {
                listener.onAdError(request, 40007, "getVideoView() == null", true);
            }
        } else {
            // Only the first image is bound, and only when it is valid; for image ads the
            // countdown keeps running even when no image is bound.
            List<KsImage> images = nativeAd.getImageList();
            if (images != null && !images.isEmpty()) {
                KsImage image = images.get(0);
                if (image != null && image.isValid()) {
                    x.image().bind(imageView, image.getImageUrl());
                }
            }
        }
    }

    @Override
    public void loadAd() {
        // Set before the SDK and posId checks, so a failed attempt also blocks later calls on this
        // instance.
        if (!loaded) {
            loaded = true;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (loadManager == null) {
                loadCallback.onAdLoadError(request, 999988, "SDK初始化尚未完成");
                return;
            }
            long posId;
            try {
                posId = Long.parseLong(request.posId);
            } catch (NumberFormatException e) {
                loadCallback.onAdLoadError(request, 999987, "posId解析异常");
                return;
            }
            KsScene scene = new KsScene.Builder(posId).build();
            // One ad is requested, and onNativeAdLoad keeps the first entry.
            scene.setAdNum(1);
            loadManager.loadNativeAd(scene, this);
        }
    }

    @Override
    public void showAd(ViewGroup adContainer) {
        // The ad must be loaded and the container non-null; each failure goes to listener with its
        // own code and nothing is inflated.
        if (nativeAd == null) {
            listener.onAdError(request, 40004, "广告尚未加载成功", true);
            return;
        }
        if (adContainer == null) {
            listener.onAdError(request, 40005, "container must not be null", true);
            return;
        }
        // The given container replaces the one from the constructor before inflation, because
        // inflateView writes into container.
        container = adContainer;
        inflateView();
        renderMaterial();
        registerInteraction();
    }

    @Override
    public void onError(int code, String msg) {
        loadCallback.onAdLoadError(request, code, msg);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && list.size() > 0) {
            nativeAd = list.get(0);
            loadCallback.onAdLoaded(request, this);
        } else {
            // A null or empty result reports 999005 and stores no ad.
            loadCallback.onAdLoadError(request, 999005, "load success but ret is null");
        }
    }

}
