/*
 * Requests one native ad. On showAd it inflates a fixed layout into the parent container, fills it
 * according to the ad's pattern type, and binds click, exposure and video events to the listener.
 * Load, show, skip and destroy all share nativeAdData and countDownTimer; each new load and
 * destroyAd destroy the previous ad data and cancel the timer. The countdown drives the skip
 * button and, for image ads, the automatic close; video ads close on playback completion instead.
 */
package com.zj.zjsdkplug.gdtads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.zjsdk.R;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.ad.NativeAdBase2;
import com.zj.zjsdkplug.base.listener.NativeAdRequest;
import com.zj.zjsdkplug.config.RetryConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;
import android.os.CountDownTimer;
import com.zj.zjsdkplug.adapter.gdt.download.DownloadConfirm;

import java.util.ArrayList;
import java.util.List;

import zj.xuitls.x;

/**
 * Feed-style native ad that shows one loaded ad in its own layout, with a countdown that turns
 * into a skip button. showAd needs a successful load first, since it dereferences nativeAdData
 * without a null check.
 */
public class NativeFeedAd extends NativeAdBase2 implements NativeADUnifiedListener {
    /**
     * Holds the first ad from the last successful load; it is replaced on the next onADLoaded and
     * destroyed on reload, skip or destroyAd.
     */
    private NativeUnifiedADData nativeAdData;
    /**
     * Created per show by startCountDown and cancelled on reload, skip and destroyAd so its
     * callbacks stop.
     */
    private CountDownTimer countDownTimer;

    /**
     * These view fields are set by inflateView and hold views only after showAd has run.
     */
    private ZjNativeAdContainer adContainer;
    private ImageView posterView;
    private TextView skipText;
    private ZjMediaView mediaView;

    public NativeFeedAd(AdContext adContext, Activity activity, AdRequest adRequest, ViewGroup parentGroup, NativeAdRequest nativeAdRequest, RetryConfig retryConfig) {
        super(adContext, activity, adRequest, parentGroup, nativeAdRequest, retryConfig);
    }

    @Override
    public void loadAd() {
        // The previous ad and timer are cleaned up before the new request so a reload does not
        // leave them running.
        loaded = false;
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(activity, request.posId, this);
        // Limits video creatives to 10–30 seconds; loadData(1) asks for a single ad.
        nativeUnifiedAD.setMinVideoDuration(10);
        nativeUnifiedAD.setMaxVideoDuration(30);
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list is reported as load error 999986 rather than leaving the request
        // unanswered.
        if(list!=null && list.size()>0){
            nativeAdData = list.get(0);
            loaded = true;
            loadCallback.onAdLoaded(request, this);
        }else{
            loadCallback.onAdLoadError(request, 999986, "adList is empty");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        loadCallback.onAdLoadError(request, adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void showAd() {
        // Order matters: inflateView sets the view fields that showAdByPattern and bindAdEvents
        // use, and the download-confirm listener is set before binding.
        inflateView();

        if (request.setting.isDownloadConfirm()) {
            nativeAdData.setDownloadConfirmListener(DownloadConfirm.LISTENER);
        }

        showAdByPattern();

        bindAdEvents();
    }

    @Override
    public void resumeAd() {
        if(nativeAdData!=null){
            // Exceptions from the SDK during resume and destroy are swallowed so these lifecycle
            // calls do not throw to the caller.
            try{
                nativeAdData.resume();
            }catch (Exception ignore){}
        }
    }

    @Override
    public void destroyAd() {
        if(nativeAdData!=null){
            try{
                nativeAdData.destroy();
            }catch (Exception ignore){}
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * millisInFuture sets the total countdown, and skipClosed controls closing. With false, the
     * timer may show the skip button early and reports onAdClose when it finishes. With true, it
     * only shows the skip button at the end.
     */
    private void startCountDown(long millisInFuture, final boolean skipClosed) {
        skipText.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onFinish() {
                setupSkipButton();
                if (!skipClosed) {
                    listener.onAdClose(request);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is shown as whole seconds, truncated, followed by S.
                long t = millisUntilFinished / 1000;
                String s = t + "S";
                skipText.setText(s);
                // With config.maxRetries 5 on an image ad (a 10000 ms countdown), the skip button
                // replaces the seconds once t is 4 or lower and still above 0. Each later tick
                // first writes the seconds and then the skip label again.
                if(!skipClosed && t < config.maxRetries && t>0){
                    setupSkipButton();
                }
            }
        };
        countDownTimer.start();
    }

    private void inflateView() {
        // Inflated against container for layout params but not attached, then forced to fill the
        // parent.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.zj_native_movie_draw, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adContainer = rootView.findViewById(R.id.zj_nativeAdContainer);
        posterView = rootView.findViewById(R.id.zj_img_poster);
        skipText = rootView.findViewById(R.id.zj_skip_view);
        mediaView = rootView.findViewById(R.id.zj_ad_mediaView);

        // Clears any earlier ad view so only this ad's layout is shown.
        container.removeAllViews();
        container.addView(rootView);
    }

    private void showAdByPattern() {
        // Only pattern types 1, 2 and 4 start a countdown. Any other type shows no seconds and no
        // skip button.
        int patternType = nativeAdData.getAdPatternType();
        // image patterns
        if (patternType == 1 || patternType == 4) {
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            x.image().bind(posterView, nativeAdData.getImgUrl());
            // Image ads count down twice config.maxRetries seconds (5 gives 10000 ms) and then
            // close themselves.
            long millisInFuture = config.maxRetries * 2 * 1000L;
            startCountDown(millisInFuture, false);

        } else if (patternType == 2) { // video pattern
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            x.image().bind(posterView, nativeAdData.getImgUrl());
            // Video ads count down config.maxRetries seconds only to reveal the skip button; the
            // close comes from onVideoCompleted.
            long millisInFuture = config.maxRetries * 1000L;
            startCountDown(millisInFuture, true);
        }
    }

    private void bindAdEvents() {
        List<View> clickableViews = new ArrayList<>();
        // Only image patterns register the poster as clickable; for other types the list stays
        // empty.
        if (nativeAdData.getAdPatternType() == 1 || nativeAdData.getAdPatternType() == 4) {
            clickableViews.add(posterView);
        }
        nativeAdData.bindAdToView(activity, (NativeAdContainer) adContainer.getContainer(), null, clickableViews);
        nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                listener.onAdExpose(request);
            }

            @Override
            public void onADClicked() {
                listener.onAdClick(request);
            }

            @Override
            public void onADError(AdError adError) {
                listener.onAdError(request, adError.getErrorCode(), adError.getErrorMsg(), true);
            }

            @Override
            public void onADStatusChanged() {

            }
        });

        if (nativeAdData.getAdPatternType() == 2) { // 当广告素材为视频的时候
            // Autoplay is muted unless config.enabled is true; user controls are off, while the
            // detail page is enabled and not muted.
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setDetailPageMuted(false)
                    .setAutoPlayMuted(!config.enabled)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(true)
                    .setEnableDetailPage(true)
                    .setEnableUserControl(false)
                    .build();
            nativeAdData.bindMediaView((MediaView) mediaView.getContainer(), option, new NativeADMediaListener() {

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }

                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoError(AdError adError) {
                    listener.onAdError(request, adError.getErrorCode(), adError.getErrorMsg(), true);
                }

                // Completion reports close for video ads.
                @Override
                public void onVideoCompleted() {
                    listener.onAdClose(request);
                }

                @Override
                public void onVideoClicked() {

                }
            });
        }
    }

    /**
     * Turns the countdown label into a skip button. A tap hides the ad, stops the timer, destroys
     * the ad data and reports onAdSkip. Repeated calls from onTick set the same text and replace
     * the click listener.
     */
    private void setupSkipButton() {
        skipText.setText("跳过");
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.setVisibility(View.GONE);
                skipText.setVisibility(View.GONE);
                skipText.setText("");

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                if (nativeAdData != null) {
                    nativeAdData.destroy();
                }
                listener.onAdSkip(request);
            }
        });
    }
}
