/*
 * Shows an MBNativeHandler native ad as an interstitial dialog for BaseFeedAd. The constructor
 * builds one handler with a template and this adapter as listener. loadAd resets loaded and shown
 * and loads on the UI thread, and onAdLoaded keeps the first non-null Campaign. showAd inflates a
 * fresh layout, fills it from the campaign, registers the root layout with the handler and shows
 * it in an AdDialog. The close button cancels that dialog and reports close, and impression and
 * click callbacks go to listener.
 */
package com.zj.zjsdkplug.mbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.zj.zjsdk.R;
import com.zj.zjsdk.widget.ZjStarLevelLayoutView;
import com.zj.zjsdkplug.base.ad.BaseFeedAd;
import com.zj.zjsdkplug.base.listener.FeedAdListener;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.config.BaseConfig;
import com.zj.zjsdkplug.core.ad.AdRequest;
import com.zj.zjsdkplug.util.AdDialog;

import java.util.List;
import java.util.Map;

import zj.xuitls.x;

/**
 * 美博 模板自渲染插屏 适配器
 */
public class MbNativeInterstitialAdapter extends BaseFeedAd implements NativeListener.NativeAdListener {

    /**
     * Created once in the constructor and reused by every loadAd.
     */
    private final MBNativeHandler nativeHandler;
    private Campaign campaign;
    private ImageView iconView;
    private ImageView imageView;
    private TextView appNameView;
    private TextView descView;
    private TextView ctaView;
    private ZjStarLevelLayoutView starLevelView;
    private LinearLayout rootLayout;
    /**
     * The dialog currently shown, if any; cleared on close and before a new show.
     */
    private AdDialog adDialog;

    /**
     * Root of the inflated layout; bindViews replaces it on every show.
     */
    View adView;

    public MbNativeInterstitialAdapter(AdContext adContext, Activity activity, AdRequest request, FeedAdListener feedListener, BaseConfig config) {
        super(adContext, activity, request, feedListener, config);

        Map<String, Object> properties = MBNativeHandler.getNativeProperties(request.posId, request.params.getString("unitID", ""));
        properties.put("ad_num", 1);
        nativeHandler = new MBNativeHandler(properties, activity);
        nativeHandler.addTemplate(new NativeListener.Template(2, 1)); // 在load之前添加模板
        nativeHandler.setAdListener(this);
    }

    private void bindViews() {
        // A new view tree is inflated on every show, so all view fields point at views of the
        // current dialog.
        adView = LayoutInflater.from(activity).inflate(R.layout.zj_mbridge_native_interstitial, null, false);
        iconView = adView.findViewById(R.id.mbridge_interstitial_iv_icon);
        imageView = adView.findViewById(R.id.mbridge_interstitial_iv_image);
        appNameView = adView.findViewById(R.id.mbridge_interstitial_iv_app_name);
        descView = adView.findViewById(R.id.mbridge_interstitial_tv_app_desc);
        ctaView = adView.findViewById(R.id.mbridge_interstitial_tv_cta);
        RelativeLayout closeView = adView.findViewById(R.id.mbridge_interstitial_rl_close);
        starLevelView = adView.findViewById(R.id.mbridge_interstitial_star);
        rootLayout = adView.findViewById(R.id.mbridge_interstitial_ll_root);
        // The close button cancels the dialog and clears it. onAdClose is reported even when
        // cancel throws, because that exception is swallowed first.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adDialog != null) {
                        adDialog.cancel();
                    }
                    adDialog = null;
                } catch (Exception ex) {
                    // ignore
                }
                listener.onAdClose(request);
            }
        });
    }

    private boolean bindCampaign() {
        if (campaign != null) {

            // Images are bound only for non-empty URLs, so a missing icon or image leaves that
            // view as inflated.
            if (!TextUtils.isEmpty(campaign.getIconUrl())) {
                x.image().bind(iconView, campaign.getIconUrl());
            }
            if (!TextUtils.isEmpty(campaign.getImageUrl())) {
                x.image().bind(imageView, campaign.getImageUrl());
            }

            appNameView.setText(campaign.getAppName());

            descView.setText(campaign.getAppDesc());

            ctaView.setText(campaign.getAdCall());

            // The rating is truncated to an int, e.g. 4.7 becomes 4.
            starLevelView.setRating((int) campaign.getRating());

            // The root layout is registered with the handler together with the campaign it
            // displays.
            nativeHandler.registerView(rootLayout, campaign);
        } else {
            // A null campaign is reported as error 1001 and returns false, so no dialog is
            // created.
            listener.onAdError(request, 1001, "campaign is null", true);
            return false;
        }
        return true;
    }

    @Override
    public void loadAd() {
        // Flags are reset before the new load so showAd cannot act on the previous ad.
        loaded = false;
        shown = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same handler is loaded again on each call, on the UI thread.
                nativeHandler.load();
            }
        });
    }

    @Override
    public void showAd(boolean deliver) {

        if (nativeHandler == null || !loaded) {
            listener.onAdError(request, 999001, "\u5e7f\u544a\u5c1a\u672a\u52a0\u8f7d\u6210\u529f", true);
            return;
        }
        if (shown) {
            listener.onAdError(request, 999002, "\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a", true);
            return;
        }

        // A dialog left from an earlier show is cancelled before a new one replaces it.
        if (adDialog != null) {
            try {
                adDialog.cancel();
            } catch (Exception e) {
                //ignore.
            }
            adDialog = null;
        }
        bindViews();
        boolean success = bindCampaign();
        if (success) {
            adDialog = new AdDialog(activity, adView);
            adDialog.show();
            // shown is set only after the dialog appears, so a failed bind leaves shown false.
            shown = true;
        }
    }

    @Override
    public void onAdLoaded(List<Campaign> list, int i) {
        if (list != null && list.size() > 0) {
            Campaign campaign = list.get(0);
            // The first entry must be non-null; a null first entry and a null or empty list both
            // fail with 1001.
            if (campaign != null) {
                this.campaign = campaign;
                this.loaded = true;
                loadCallback.onAdLoaded(request, this);
            } else {
                loadCallback.onAdLoadError(request, 1001, "campaign list is empty");
            }
        } else {
            loadCallback.onAdLoadError(request, 1001, "campaign list is empty");
        }

    }

    @Override
    public void onAdLoadError(String errorMessage) {

        loadCallback.onAdLoadError(request, 1001, errorMessage);
    }

    @Override
    public void onAdFramesLoaded(List<Frame> frameList) {

    }

    @Override
    public void onLoggingImpression(int i) {
        // Impressions are reported as onAdShow.
        listener.onAdShow(request);
    }

    @Override
    public void onAdClick(Campaign campaign) {
        listener.onAdClick(request);
    }
}
