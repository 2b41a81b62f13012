/*
 * Serves as a host walkthrough: it writes a demo app config to a temp dir, starts BackendServer on
 * it and sets SdkConfig.serverUrl before calling ZjSdkPlug.initWithListener. After init reports,
 * it loads banner1, whose requests are an XX slot followed by a gdt slot, into a container of a
 * real Activity. It then clicks the banner and its close control, prints every callback and every
 * report the server received, and stops the server.
 */
package com.zj.zjsdkplug.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.backend.BackendServer;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdkplug.SdkConfig;
import com.zj.zjsdkplug.ZjSdkPlug;
import com.zj.zjsdkplug.banner.BannerAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The host's part, as an example to start: back end on loopback, plug-in init, then a banner
 * loaded through a two-step waterfall into a real Activity. Prints every callback it receives.
 * Start: mvn -q test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Set by both callbacks, so the wait loop also ends when init fails.
     */
    private boolean initDone;

    @Test
    public void run() throws Exception {
        File dir = Files.createTempDirectory("backend").toFile();
        Files.write(new File(dir, "demo-app.json").toPath(), ("{\"sdkKey\":\"demo-key\","
                + "\"platforms\":[{\"platform\":\"gdt\",\"appId\":\"gdt-app\"},{\"platform\":\"ks\",\"appId\":\"1001\"}],"
                + "\"positions\":[{\"posId\":\"banner1\",\"type\":\"BannerAD\",\"requests\":["
                + "{\"platform\":\"XX\",\"posId\":\"x-slot\"},{\"platform\":\"gdt\",\"posId\":\"gdt-banner-slot\"}]}]}").getBytes("UTF-8"));
        BackendServer server = new BackendServer(dir, 0);
        SdkConfig.getInstance().serverUrl = server.getUrl();
        System.out.println("back end at " + server.getUrl());

        // Robolectric's setup() takes the Activity through create, start and resume, so it can
        // host content views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZjSdkPlug.initWithListener(activity, "demo-app", new ZjSdk.ZjSdkInitListener() {
            public void onSuccess() {
                System.out.println("init: onSuccess");
                initDone = true;
            }

            public void onFailed(ZjAdError error) {
                System.out.println("init: onFailed " + error.getErrorCode() + " " + error.getErrorMsg());
                initDone = true;
            }
        });
        // Waits up to 500 steps, about 5 s, and continues even if init never reported.
        for (int i = 0; i < 500 && !initDone; i++) step();

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new BannerAdManager(activity, "banner1", new ZjBannerAdListener() {
            public void onZjAdLoaded() { System.out.println("banner: onZjAdLoaded"); }
            public void onZjAdError(ZjAdError e) { System.out.println("banner: onZjAdError " + e.getErrorCode() + " " + e.getErrorMsg()); }
            public void onZjAdShow() { System.out.println("banner: onZjAdShow"); }
            public void onZjAdClicked() { System.out.println("banner: onZjAdClicked"); }
            public void onZjAdClosed() { System.out.println("banner: onZjAdClosed"); }
        }).loadAd(30, container, new ZjSize(640, 100));
        // Twenty steps let the waterfall pass XX and render the gdt banner before it is clicked.
        for (int i = 0; i < 20; i++) step();

        System.out.println("user clicks the banner");
        container.getChildAt(0).performClick();
        for (int i = 0; i < 5; i++) step();
        System.out.println("user closes the banner");
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // Fifty more steps give the statistics reports time to reach the server before they are
        // printed.
        for (int i = 0; i < 50; i++) step();
        for (String report : server.reports()) System.out.println("back end got report: " + report);
        server.stop();
    }

    /**
     * Sleeps 10 ms so background work can progress, then runs every task queued on the main
     * looper.
     */
    private static void step() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
