/*
 * Adapts the SDK's content page or feed page to the ContentPageBase contract. loadAd creates one
 * of the two pages on the UI thread. showAd later attaches that page's fragment to the host
 * activity's container. A static initializer resolves FragmentActivity, FragmentManager,
 * FragmentTransaction and Fragment from androidx, or from the support library if androidx is
 * absent, so showAd and hideAd can drive fragment transactions through reflection alone. loadAd
 * must run before showAd, because showAd pulls the fragment from whichever page was loaded and
 * caches it for later shows. Page and video events from the SDK are forwarded to the listener
 * unchanged.
 */
package com.zj.zjsdkplug.ksadapter;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdkplug.base.ad.ContentPageBase;
import com.zj.zjsdkplug.config.CountConfig;
import com.zj.zjsdkplug.base.listener.ContentPageParams;
import com.zj.zjsdkplug.base.context.AdContext;
import com.zj.zjsdkplug.core.ad.AdRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KsContentPageAdapter extends ContentPageBase implements KsContentPage.PageListener, KsContentPage.VideoListener {

    /**
     * Resolved once when the class loads. It stays null when neither fragment library is present,
     * and showAd then reports error 999997.
     */
    private static Class<?> fragmentActivityClass;
    private static Class<?> fragmentManagerClass;
    private static Class<?> fragmentTransactionClass;
    private static Class<?> fragmentClass;

    // 通过反射查找 androidx 或 support 库中的 Fragment 相关类
    static {
        // Chooses the package for the other three classes, so they always come from the same
        // library as the FragmentActivity that was found.
        boolean useAndroidX;
        try {
            fragmentActivityClass = Class.forName("androidx.fragment.app.FragmentActivity");
            useAndroidX = true;
        } catch (ClassNotFoundException e) {
            try {
                fragmentActivityClass = Class.forName("android.support.v4.app.FragmentActivity");
            } catch (ClassNotFoundException ee) {
                fragmentActivityClass = null;
            }

            useAndroidX = false;
        }

        if (null != fragmentActivityClass) {
            try {
                if (useAndroidX) {
                    fragmentManagerClass = Class.forName("androidx.fragment.app.FragmentManager");
                    fragmentTransactionClass = Class.forName("androidx.fragment.app.FragmentTransaction");
                    fragmentClass = Class.forName("androidx.fragment.app.Fragment");
                } else {
                    fragmentManagerClass = Class.forName("android.support.v4.app.FragmentManager");
                    fragmentTransactionClass = Class.forName("android.support.v4.app.FragmentTransaction");
                    fragmentClass = Class.forName("android.support.v4.app.Fragment");
                }

            } catch (Exception e) {
            }
        }
    }

    private KsContentPage contentPage;
    private KsFeedPage feedPage;
    /**
     * Null until the first showAd. Once set, the fragment has already been added to the container,
     * so later shows only call show on it.
     */
    Object fragment = null;

    public KsContentPageAdapter(AdContext context,
                                Activity activity,
                                AdRequest request,
                                ContentPageParams contentListener,
                                ZjContentAdListener displayListener,
                                CountConfig config) {
        super(context, activity, request, contentListener, displayListener, config);
    }

    /**
     * Calls the page's public no-argument getFragment by reflection, so the result is typed only
     * as Object and is matched to fragmentClass when it is added.
     */
    private Object extractFragment(Object page) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = page.getClass().getMethod("getFragment");
        return method.invoke(page);
    }

    @Override
    public void loadAd() {

        // The page is created and its listeners registered inside this Runnable, so loadAd returns
        // before any load result is reported.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KsLoadManager loadManager = KsAdSDK.getLoadManager();
                if (null == loadManager) {
                    loadCallback.onAdLoadError(request, 999988, "SDK初始化错误");
                    return;
                }
                long posId;
                try {
                    posId = Long.parseLong(request.posId);
                } catch (NumberFormatException e) {
                    loadCallback.onAdLoadError(request, 999987, "posId解析异常");
                    return;
                }

                KsScene scene = new KsScene.Builder(posId)
                        .build();
                //pageType设置为0时加载内容内连页面，其他值时加载下滑浏览页面
                if (config.pageType == 0) {
                    contentPage = loadManager.loadContentPage(scene);
                    contentPage.setPageListener(KsContentPageAdapter.this);
                    contentPage.setVideoListener(KsContentPageAdapter.this);
                } else
                //下刷页面
                {
                    feedPage = loadManager.loadFeedPage(scene);
                    feedPage.setPageListener(KsContentPageAdapter.this);
                    feedPage.setVideoListener(KsContentPageAdapter.this);
                }

                // Success is reported as soon as the page object exists. No separate SDK load
                // callback is awaited.
                loadCallback.onAdLoaded(request, KsContentPageAdapter.this);
            }
        });

    }

    @Override
    public void showAd() {
        // getSupportFragmentManager is looked up on the resolved FragmentActivity class, so the
        // activity must be an instance of it.
        if (null == fragmentActivityClass || !fragmentActivityClass.isInstance(activity)) {
            listener.onAdError(request, 999997, activity.getClass().getName() + " should be instance of FragmentActivity", false);
            return;
        }


        try {
            // Each call opens a new transaction: get the fragment manager, begin, optionally add,
            // show, then commit.
            Method getSupportFragmentManager = fragmentActivityClass.getMethod("getSupportFragmentManager");
            Object supportFragmentManager = getSupportFragmentManager.invoke(activity);

            Method beginTransaction = fragmentManagerClass.getMethod("beginTransaction");
            Object ft = beginTransaction.invoke(supportFragmentManager);

            // On the first show, the fragment comes from contentPage if it was loaded, otherwise
            // from feedPage. It is added to config.containerId in the same transaction as the
            // show.
            if (null == fragment) {
                if (null != contentPage) {
                    fragment = extractFragment(contentPage);
                } else {
                    fragment = extractFragment(feedPage);
                }

                // add(int, Fragment) is looked up with fragmentClass as its parameter type, so the
                // SDK fragment must belong to the same library as the resolved classes.
                Method add = fragmentTransactionClass.getMethod("add", int.class, fragmentClass);
                add.invoke(ft, config.containerId, fragment);
            }

            Method show = fragmentTransactionClass.getMethod("show", fragmentClass);
            show.invoke(ft, fragment);

            Method commit = fragmentTransactionClass.getMethod("commit");
            commit.invoke(ft);
        } catch (Throwable e) {
            listener.onAdError(request, -1, "未知错误", false);
        }

    }

    @Override
    public void hideAd() {
        // Uses the same transaction path as showAd, but calls hide instead of add and show. Any
        // failure is swallowed, so hideAd never reports an error.
        try {
            Method getSupportFragmentManager = fragmentActivityClass.getMethod("getSupportFragmentManager");
            Object supportFragmentManager = getSupportFragmentManager.invoke(activity);

            Method beginTransaction = fragmentManagerClass.getMethod("beginTransaction");
            Object ft = beginTransaction.invoke(supportFragmentManager);

            Method hide = fragmentTransactionClass.getMethod("hide", fragmentClass);
            hide.invoke(ft, fragment);

            Method commit = fragmentTransactionClass.getMethod("commit");
            commit.invoke(ft);
        } catch (Throwable e) {

        }
    }

    /**
     * Returns null until a showAd call has extracted the fragment.
     */
    @Override
    public Object getFragment() {
        return fragment;
    }

    /**
     * 内容页面已经进入。
     *
     * @param contentItem 此次内容页对应的视频item
     */
    @Override
    public void onPageEnter(KsContentPage.ContentItem contentItem) {
        listener.onPageEnter(contentItem);
    }

    /**
     * 内容页面已经离开。
     *
     * @param contentItem 此次内容页对应的视频item
     */
    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {
        listener.onPageLeave(contentItem);
    }

    /**
     * The pause and resume callbacks, like the video callbacks below, pass the SDK's ContentItem
     * through unchanged.
     */
    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {
        listener.onPagePause(contentItem);
    }

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {
        listener.onPageResume(contentItem);
    }

    /**
     * 视频播放完成
     *
     * @param contentItem 播放完成视频的item
     */
    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        listener.onVideoPlayCompleted(contentItem);
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
        // what and extra are passed through as the SDK's raw codes.
        listener.onVideoPlayError(contentItem, what, extra);
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        listener.onVideoPlayPaused(contentItem);
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        listener.onVideoPlayResume(contentItem);
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        listener.onVideoPlayStart(contentItem);
    }
}
