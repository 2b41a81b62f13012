/*
 * Base for the ad managers: it keeps a weak activity reference and a shared AdStatistics record
 * that subclasses must assign before any notify call. Every notify* helper ends in reportEvent,
 * which stamps the event onto that record and sends it through a fresh AdEventReporter. It also
 * provides ad position lookup, ks SDK initialization and a helper for posting Handler messages.
 */
package com.zj.zjsdkplug.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdkplug.ksadapter.KsSdkInitAdapter;
import com.zj.zjsdkplug.base.stat.AdEventReporter;
import com.zj.zjsdkplug.base.stat.AdStatistics;
import com.zj.zjsdkplug.core.ad.AdConfigManager;
import com.zj.zjsdkplug.core.ad.AdPosition;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseAdManager {
    /**
     * Weak so the manager does not keep the activity alive; reports pass get(), which may be null.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * One mutable record reused for every event; notifyEvent overwrites platform and posId per
     * request, so fields set earlier carry over into later reports.
     */
    protected AdStatistics adStatistics;

    /**
     * Runs only when init_switch is 1. The app id comes from the request's pm_appid, or else from
     * the first platform config entry whose platform is "ks". A missing config list, or any entry
     * that fails to parse, ends the method without initializing.
     */
    protected static void initKsSdk(Context context, AdRequest request) {
        if (request.params.getInt("init_switch") == 1) {
            Context applicationContext = context.getApplicationContext();
            // Built with the application context, so the SDK does not hold on to the activity.
            KsSdkInitAdapter adapter = new KsSdkInitAdapter(applicationContext, null);
            String appId = request.params.getString("pm_appid");
            if (appId == null || appId.isEmpty()) {
                JSONArray config = AdConfigManager.getInstance().getPlatformConfigs();
                if (config == null) {
                    return;
                }
                for (int i = 0; i < config.length(); i++) {

                    try {
                        JSONObject jsonObject = config.getJSONObject(i);
                        if ("ks".equals(jsonObject.getString("platform"))) {
                            appId = jsonObject.getString("appId");
                            break;
                        }
                    } catch (Exception ignored) {
                        // A parse failure on any entry abandons the whole search rather than
                        // moving on to the next entry.
                        return;
                    }
                }
            }
            adapter.initSdk(appId);
        }
    }

    //=== 统计 ===
    private void reportEvent(String posId, String platform, String event, String extra) {
        // The event is stamped before reporting so the reporter sends it together with the current
        // platform and position.
        adStatistics.setEvent(event, extra);
        reportToServer(activityRef.get(), adStatistics, platform, posId);
    }

    //=== 广告信息 ===
    protected AdPosition getAdGroup(String posId, String type) {
        return AdConfigManager.getInstance().getAdPosition(posId, type);
    }

    //=== 事件上报 ===
    protected void reportToServer(Context context, AdStatistics statistics, String platform, String posId) {
        new AdEventReporter(context, null).report(statistics, platform, posId);
    }

    // 发送消息
    public void sendMessage(Handler handler, int what, Object object) {
        // obtainMessage binds the message to the handler, and sendToTarget queues it on that
        // handler's looper thread.
        handler.obtainMessage(what, object).sendToTarget();
    }


    protected void notifyStart(AdRequest request) {
        notifyEvent(request, "Event_Start", "onZjAdStart");
    }

    protected void notifyReward(AdRequest request, int type, int amount) {
        // Reward fields are written before the event, so this report carries them; they also stay
        // on the shared record for later reports.
        adStatistics.rewardType = String.valueOf(type);
        adStatistics.rewardAmount = String.valueOf(amount);
        notifyEvent(request, "Event_finish", "onZjAdReward");
    }

    protected void notifyError(AdRequest request, ZjAdError error) {
        // The description joins code and message, e.g. "999998:container must not be null".
        notifyEvent(request, "Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
    }

    protected void notifyEvent(AdRequest request, String message, String desc) {
        // With a null request the event is reported with empty platform and posId, and the
        // statistics keep whatever values were stored before.
        String platform = "";
        String posId = "";
        if (request != null) {
            platform = request.platform;
            posId = request.posId;

            adStatistics.platform = platform;
            adStatistics.posId = posId;
        }

        reportEvent(posId, platform, message, desc);
    }

    /**
     * The ById variants take platform and posId directly and leave the statistics' stored values
     * unchanged.
     */
    protected void notifyErrorById(String posId, String platform, ZjAdError error) {
        reportEvent(posId, platform, "Event_Error", error.getErrorCode() + ":" + error.getErrorMsg());
    }

    protected void notifyLoaded(AdRequest request) {
        notifyEvent(request, "Event_Load", "onZjAdLoaded");
    }

    protected void notifyStartById(String posId, String platform) {
        reportEvent(posId, platform, "Event_Start", "onZjAdStart");
    }

    protected void notifyShowStart(AdRequest request) {
        notifyEvent(request, "Event_Start_Show", "onZjShowAd");
    }

    protected void notifyClickById(String posId, String platform) {
        reportEvent(posId, platform, "Event_Click", "onZjAdClick");
    }

    protected void notifyShown(AdRequest request) {
        notifyEvent(request, "Event_Show", "onZjAdShow");
    }

    protected void notifyClick(AdRequest request) {
        notifyEvent(request, "Event_Click", "onZjAdClick");
    }

    protected void notifyVideoComplete(AdRequest request) {
        notifyEvent(request, "Event_finish", "onZjAdVideoComplete");
    }

    protected void notifyRewarded(AdRequest request) {
        notifyEvent(request, "Event_finish", "onZjAdReward");
    }
}
