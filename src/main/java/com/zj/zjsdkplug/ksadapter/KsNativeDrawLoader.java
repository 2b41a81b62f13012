/*
 * Loads one Ks native ad and shows it full-size in the base container as a draw-style card, with a
 * poster or a video and a skip label. loadAd asks the SDK for one ad, and onNativeAdLoad stores it
 * and reports through loadCallback. showAd then inflates the layout, picks the poster or video
 * path from the material type and registers clicks. A single CountDownTimer field drives the
 * countdown text and the switch to a skip button, and each restart, reload, skip or
 * cancelCountdown cancels the running timer first. Image ads close when their countdown ends;
 * video ads close when playback completes.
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
import com.zj.zjsdkplug.base.ad.NativeAdBase2;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.RetryConfig;
import com.zj.zjsdkplug.base.listener.NativeAdRequest;
import com.zj.zjsdkplug.core.ad.AdRequest;
import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.List;

import zj.xuitls.x;

public class KsNativeDrawLoader extends NativeAdBase2 implements KsLoadManager.NativeAdListener {

    private ZjNativeAdContainer adContainer;
    private ImageView posterView;
    private TextView skipView;
    protected KsNativeAd nativeAd;
    /**
     * Shared by startCountdown, the skip handler, loadAd and cancelCountdown; only one timer runs
     * at a time because each start cancels the previous one.
     */
    private CountDownTimer countDownTimer;

    public KsNativeDrawLoader(
            AdContext adContext,
            Activity activity,
            AdRequest adRequest,
            ViewGroup viewGroup,
            NativeAdRequest nativeAdRequest,
            RetryConfig retryConfig) {
        super(adContext, activity, adRequest, viewGroup, nativeAdRequest, retryConfig);
    }

    private void startCountdown(long totalTimeMills, final boolean isVideo) {
        skipView.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once a second; the label shows whole seconds left, rounded down, so 7,600 ms shows
        // "7S".
        countDownTimer = new CountDownTimer(totalTimeMills, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                String secondsCountdown = seconds + "S";
                skipView.setText(secondsCountdown);
                // For image ads, the label becomes a skip button once fewer than config.maxRetries
                // seconds remain. For example, with maxRetries 3 the 6,000 ms timer switches at 2
                // and again at 1 seconds left. Video ads never switch early.
                if (!isVideo) {
                    if (seconds < config.maxRetries && seconds > 0) {
                        setSkipButton();
                    }
                }
            }

            @Override
            public void onFinish() {
                // At the end both kinds show the skip button, but only image ads report a close;
                // video ads close on playback completion.
                setSkipButton();
                if (!isVideo) {
                    listener.onAdClose(request);
                }
            }
        };
        countDownTimer.start();
    }

    private void inflateView() {
        int layoutId = R.layout.zj_native_movie_draw;
        // Inflated without attaching, then forced to match the parent in both directions before it
        // replaces everything in container.
        View view = LayoutInflater.from(activity).inflate(layoutId, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = view.findViewById(R.id.zj_nativeAdContainer);
        posterView = view.findViewById(R.id.zj_img_poster);
        skipView = view.findViewById(R.id.zj_skip_view);
        View mediaView = view.findViewById(R.id.zj_ad_mediaView);
        // The layout's own media view is hidden; a video goes into adContainer instead.
        mediaView.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(view);
    }

    private void showMaterial() {
        int patternType = nativeAd.getMaterialType();
        // material type 1 is video, 2 is image
        if (patternType == 2) {
            posterView.setVisibility(View.VISIBLE);
            // Image ads count down config.maxRetries * 2 seconds, so 3 gives 6,000 ms. Video ads
            // start their countdown at playback, and other types start none.
            startCountdown(config.maxRetries * 2 * 1000L, false);
        } else if (patternType == 1) {
            posterView.setVisibility(View.GONE);
        }
    }

    private void registerInteraction() {
        // Only adContainer is registered as clickable, with the value 0.
        HashMap<View, Integer> clickViews = new HashMap<>();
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
                    // A video's countdown lasts config.maxRetries seconds and begins when playback
                    // starts, not when the ad is shown.
                    startCountdown(config.maxRetries * 1000L, true);
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    // The message carries both codes; for example, what 1 and extra 2 give
                    // "error.1:2".
                    listener.onAdError(request, what, "error." + what + ":" + extra, true);
                }

                @Override
                public void onVideoPlayComplete() {
                    listener.onAdClose(request);
                }
            });

            // Sound follows config.enabled. The video view is added only if it has no parent
            // yet.
            KsAdVideoPlayConfig adConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(config.enabled)
                    .dataFlowAutoStart(false)
                    .build();
            View videoView = nativeAd.getVideoView(activity, adConfig);
            if (videoView != null && videoView.getParent() == null) {
                // adContainer is cleared first, so the video is its only child.
                adContainer.removeAllViews();
                adContainer.addView(videoView);
            }
        } else {
            List<KsImage> images = nativeAd.getImageList();
            // Only the first image is bound, and only when it is valid; otherwise the poster gets
            // no image.
            if (images != null && !images.isEmpty()) {
                KsImage image = images.get(0);
                if (image != null && image.isValid()) {
                    x.image().bind(posterView, image.getImageUrl());
                }
            }
        }
    }

    private void setSkipButton() {
        // The label gets its skip click handler only here, so it can skip only after the first
        // call.
        skipView.setText("跳过");
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping hides the ad, stops the timer and reports a skip rather than finish.
                adContainer.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                listener.onAdSkip(request);
            }
        });
    }

    @Override
    public void loadAd() {
        // A running countdown is cancelled before the new request so the previous ad's timer can't
        // fire during the reload.
        loaded = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager == null) {
            // Same codes as the feed loader: 999988 when the SDK load manager is absent, 999987
            // for a posId that won't parse.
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
        // Exactly one ad is requested, and onNativeAdLoad keeps only the first entry of the list.
        scene.setAdNum(1);
        loadManager.loadNativeAd(scene, this);
    }

    @Override
    public void showAd() {
        // Order matters: inflateView creates the views that showMaterial and registerInteraction
        // write to.
        inflateView();
        showMaterial();
        registerInteraction();
    }

    @Override
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onError(int code, String msg) {
        loadCallback.onAdLoadError(request, code, msg);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null or empty result reports code 999005 and leaves nativeAd as it was.
        if (list != null && list.size() > 0) {
            nativeAd = list.get(0);
            loadCallback.onAdLoaded(request, this);
        } else {
            loadCallback.onAdLoadError(request, 999005, "load success but ret is null");
        }
    }

}
