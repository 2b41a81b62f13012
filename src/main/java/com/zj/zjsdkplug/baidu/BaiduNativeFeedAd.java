/*
 * Renders a Baidu feed ad itself inside a dialog. loadAd requests feed ads sized to the screen,
 * and onNativeLoad keeps the first response and reports success. showAd cancels any previous
 * dialog and inflates a fresh layout. bindAdData then fills the title and text, loads the logo and
 * main image, and registers the click area, and the dialog opens only after the main image loads.
 * Close, exposure, click, image and rendering failures go to listener, and load failures go to
 * loadCallback.
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.zj.zjsdk.R;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.AdDialog;

import java.util.ArrayList;
import java.util.List;

import zj.xuitls.common.Callback;
import zj.xuitls.x;

/**
 * 百度SDK 信息流自渲染适配器实现
 */
public class BaiduNativeFeedAd extends BaseFeedAd implements BaiduNativeManager.FeedAdListener {

    private XAdNativeResponse nativeResponse;

    private View contentView;
    private AdDialog dialog;
    private TextView titleView;
    private TextView descView;
    private ImageView logoView;
    private ImageView imageView;
    private ViewGroup clickContainer;

    /**
     * Taken from the request's dialog-frame setting; it decides whether the click area is
     * registered as a creative view or as a plain click view.
     */
    private final boolean isInteractionMode;

    public BaiduNativeFeedAd(AdContext context, Activity activity,
                             AdRequest placement, FeedAdListener results, BaseConfig config) {
        super(context, activity, placement, results, config);
        this.isInteractionMode = placement.setting.isDialogFrame();
        this.initViews();
    }

    /**
     * Called by the constructor and again on each showAd, so each dialog gets a newly inflated
     * view tree and new view fields.
     */
    private void initViews() {
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.zj_bd_feed_native_ad, null, false);

        this.titleView = contentView.findViewById(R.id.zj_native_title);
        this.descView = contentView.findViewById(R.id.zj_native_text);
        this.logoView = contentView.findViewById(R.id.zj_native_baidulogo);
        this.imageView = contentView.findViewById(R.id.zj_native_main_image);

        ImageButton closeBtn = contentView.findViewById(R.id.zj_button_close);
        clickContainer = contentView.findViewById(R.id.zj_bd_fl);

        // Cancels and clears the dialog, ignoring errors, then reports close whether or not a
        // dialog was open.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //关闭主动取消掉
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    dialog = null;
                } catch (Exception e) {
                    //ignore error
                }

                listener.onAdClose(request);
            }
        });
    }

    @Override
    public void loadAd() {
        this.loaded = false;
        this.shown = false;

        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();

        // Example: a 1080 x 2340 screen requests 920 x 1404 pixels, which is the width less 160
        // and three fifths of the height.
        int w = displayMetrics.widthPixels - 160;
        int h = (int) (displayMetrics.heightPixels * 3 / 5.0F);

        RequestParameters requestParameter = new RequestParameters.Builder().
                downloadAppConfirmPolicy(4)
                .setWidth(w).setHeight(h)
                .build();
        // A new manager is made for each load; results arrive in onNativeLoad, onNativeFail or
        // onNoAd.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, this.request.posId);
        baiduNativeManager.loadFeedAd(requestParameter, this);

    }

    @Override
    public void showAd(boolean showLight) {
        if (this.nativeResponse == null || !this.loaded) {
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        if (this.shown) {
            listener.onAdError(request, 999002,
                    "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a",
                    true);
            return;
        }

        // A dialog still open from before is cancelled, with errors ignored, before new views are
        // built.
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {
                //ignore error
            }
            dialog = null;
        }

        initViews();

        this.bindAdData();
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // Only the first response is used. A null or empty list, or a null first element, reports
        // 10500 to loadCallback.
        if (list != null && list.size() > 0) {
            NativeResponse nr = list.get(0);
            if (nr != null) {
                this.nativeResponse = (XAdNativeResponse) nr;
                // Set before reporting, so a showAd() made from the success callback passes its
                // check.
                this.loaded = true;
                loadCallback.onAdLoaded(this.request, this);
                return;
            }
        }
        loadCallback.onAdLoadError(this.request, 10500, "\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
    }

    @Override
    public void onNativeFail(int code, String msg) {
        loadCallback.onAdLoadError(this.request, code, msg);
    }

    @Override
    public void onLpClosed() {
    }

    /**
     * A failed video download is reported to loadCallback with code 10000.
     */
    @Override
    public void onVideoDownloadFailed() {
        loadCallback.onAdLoadError(this.request, 10000, "视频下载失败");
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onNoAd(int code, String message) {
        loadCallback.onAdLoadError(this.request, code, message);
    }

    private void bindAdData() {
        // Reached only from showAd after the loaded check, so nativeResponse is non-null here.
        titleView.setText(this.nativeResponse.getTitle());
        descView.setText(this.nativeResponse.getDesc());

        // With no main image, 10500 goes to listener and neither the dialog nor the click
        // registration happens. shown stays false, so showAd can run again.
        if (TextUtils.isEmpty(this.nativeResponse.getImageUrl())) {
            listener.onAdError(this.request, 10500, "\u5e7f\u544a\u7d20\u6750\u4e3a\u7a7a", true);
            return;
        }

        // The logo is bound without a callback, so a logo failure neither holds back the dialog
        // nor reports an error.
        x.image().bind(logoView, this.nativeResponse.getBaiduLogoUrl());

        x.image().bind(imageView, this.nativeResponse.getImageUrl(), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                onImageLoaded(drawable);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // An image error reports 10501, and no dialog is created.
                listener.onAdError(request, 10501, "\u7d20\u6750\u52a0\u8f7d\u5931\u8d25", true);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

            // The dialog is created and shown only once the main image arrives. shown becomes true
            // only here, so after an image error showAd() can be called again.
            public void onImageLoaded(Drawable drawable) {
                // A show made before this image arrived has already opened the one dialog.
                if (shown) return;
                dialog = new AdDialog(activity, contentView);
                dialog.show();
                shown = true;
            }
        });

        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();

        // 注册点击事件
        if (this.isInteractionMode)
            creativeViews.add(clickContainer);
        else
            clickViews.add(clickContainer);

        // The same container is the root view for the SDK. Exposure reports a show, exposure
        // failure reports 10500, and union clicks and status changes are ignored.
        this.nativeResponse.registerViewForInteraction(clickContainer, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                listener.onAdShow(request);
            }

            @Override
            public void onADStatusChanged() {
            }

            /**
             * 广告曝光失败时调用
             * @param reason 错误码
             */
            @Override
            public void onADExposureFailed(int reason) {
                listener.onAdError(request, 10500, "\u6e32\u67d3\u5931\u8d25", true);
            }

            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onAdClick() {
                listener.onAdClick(request);
            }
        });
    }
}
