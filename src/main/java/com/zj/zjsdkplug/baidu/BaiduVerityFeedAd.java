/*
 * Loads one native feed ad and shows it in an AdDialog built from an inflated layout. loadAd()
 * resets loaded and shown, sizes the request from the screen and uses a fresh manager.
 * onNativeLoad keeps the first non-null response. showAd() cancels any old dialog, re-inflates the
 * views and calls bindAd(), which fills in the text, loads the images and opens the dialog once
 * the main image arrives. Clicks and exposures are registered on clickContainer and passed on to
 * listener, and the close button cancels the dialog and reports a close.
 */
package com.zj.zjsdkplug.baidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.zj.zjsdk.R;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.AdDialog;

import java.util.ArrayList;
import java.util.List;

import zj.xuitls.common.Callback;
import zj.xuitls.x;

public class BaiduVerityFeedAd extends BaseFeedAd implements
        BaiduNativeManager.FeedAdListener {

    /**
     * Set only in onNativeLoad, by casting the first non-null list element.
     */
    private XAdNativeResponse nativeResponse;
    private final boolean clickOnlyFlag;
    private AdDialog adDialog;
    /**
     * These view fields are replaced on each initViews() call, so after showAd() they point into
     * the newest layout.
     */
    private ViewGroup clickContainer;
    private Button interactionButton;
    private TextView descView, titleView;
    private ImageView mainImageView, iconView;
    private View adView;

    public BaiduVerityFeedAd(AdContext adContext, Activity activity, AdRequest adRequest,
                             FeedAdListener feedAdListener, BaseConfig baseConfig) {
        super(adContext, activity, adRequest, feedAdListener, baseConfig);
        clickOnlyFlag = adRequest.setting.isDownloadConfirm();
        // Views are inflated at construction as well, so a close button is wired up before any
        // show.
        initViews();
    }

    private void initViews() {
        adView = LayoutInflater.from(activity).inflate(R.layout.zj_bd_feed_native_verity_ad, null, false);
        titleView = adView.findViewById(R.id.zj_native_title);
        descView = adView.findViewById(R.id.zj_native_text);
        iconView = adView.findViewById(R.id.zj_native_icon_image);
        mainImageView = adView.findViewById(R.id.zj_native_main_image);
        ImageButton closeButton = adView.findViewById(R.id.zj_button_close);
        interactionButton = adView.findViewById(R.id.zj_inter_btn);
        clickContainer = adView.findViewById(R.id.zj_bd_fl);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Cancel runs inside try. The field is cleared even if cancel fails, so a
                    // later showAd() does not cancel the same dialog again.
                    if (adDialog != null) adDialog.cancel();
                    adDialog = null;
                } catch (Exception ignored) {
                }
                listener.onAdClose(request);
            }
        });
    }

    /**
     * Needs nativeResponse to be set. showAd() calls this only after a successful load.
     */
    private void bindAd() {
        titleView.setText(nativeResponse.getTitle());
        descView.setText(nativeResponse.getDesc());
        // An empty image URL reports 10500 and skips the icon, the main image and click
        // registration, so no dialog opens.
        if (TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            listener.onAdError(request, 10500, "广告素材为空", true);
        } else {
            x.image().bind(iconView, nativeResponse.getIconUrl());
            // The dialog opens and shown becomes true only when the main image binds. A failed
            // image reports 10501 and leaves shown false, so showAd() may be tried again.
            x.image().bind(mainImageView, nativeResponse.getImageUrl(), new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable drawable) {
                    // A show made before this image arrived has already opened the one dialog.
                    if (shown) return;
                    adDialog = new AdDialog(activity, adView);
                    adDialog.show();
                    shown = true;
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    listener.onAdError(request, 10501, "素材加载失败", true);
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
            List<View> creativeViewList = new ArrayList<>();
            List<View> clickViewList = new ArrayList<>();
            // Both views go into the same list: click-only when download confirm is on, creative
            // otherwise.
            if (clickOnlyFlag) {
                clickViewList.add(clickContainer);
                clickViewList.add(interactionButton);
            } else {
                creativeViewList.add(clickContainer);
                creativeViewList.add(interactionButton);
            }
            nativeResponse.registerViewForInteraction(clickContainer, clickViewList, creativeViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    listener.onAdShow(request);
                }

                @Override
                public void onAdClick() {
                    listener.onAdClick(request);
                }

                @Override
                public void onAdUnionClick() {
                }

                @Override
                public void onADExposureFailed(int reason) {
                    // An exposure failure is reported to listener as 10500, separate from the
                    // image-load error 10501.
                    listener.onAdError(request, 10500, "渲染失败", true);
                }

                @Override
                public void onADStatusChanged() {
                }
            });
        }
    }

    @Override
    public void loadAd() {
        loaded = false;
        shown = false;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The width is the screen width less 160 px and the height is three fifths of the screen
        // height, truncated. For example, a 1080x2400 screen gives 920x1440.
        int width = metrics.widthPixels - 160;
        int height = (int) (metrics.heightPixels * 3 / 5f);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(4)
                .setWidth(width)
                .setHeight(height)
                .build();
        // A new manager is made for each load rather than kept in a field.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, request.posId);
        baiduNativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public void showAd(boolean televisionFlag) {
        // Needs a completed load. A second show after a successful display reports 999002 until
        // loadAd() resets shown.
        if (nativeResponse != null && loaded) {
            // shown stays false until the main image binds, so a show whose image failed can be
            // retried without reloading.
            if (!shown) {
                if (adDialog != null) {
                    try {
                        adDialog.cancel();
                    } catch (Exception ignored) {
                    }
                    adDialog = null;
                }
                // A fresh layout is inflated for every show, so the previous dialog's views are
                // not reused.
                initViews();
                bindAd();
            } else {
                listener.onAdError(request, 999002, "此条广告已经展示过，请再次请求广告后进行广告展示", true);
            }
        } else {
            listener.onAdError(request, 999001, "广告尚未加载成功", true);
        }
    }

    @Override
    public void onNoAd(int errorCode, String errorMsg) {
        loadCallback.onAdLoadError(request, errorCode, errorMsg);

    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list != null && list.size() > 0) {
            NativeResponse response = list.get(0);
            // A null first element is reported the same way as an empty list: 10500, with loaded
            // left false.
            if (response != null) {
                nativeResponse = (XAdNativeResponse) response;
                loaded = true;
                loadCallback.onAdLoaded(request,this);
                return;
            }
        }
        loadCallback.onAdLoadError(request, 10500, "广告数据为空");
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onNativeFail(int errorCode, String errorMsg) {
        loadCallback.onAdLoadError(request, errorCode, errorMsg);
    }

    @Override
    public void onVideoDownloadFailed() {
        // A video download failure goes to loadCallback as 10000, even if onAdLoaded was already
        // sent.
        loadCallback.onAdLoadError(request, 10000, "视频下载失败");

    }

}
