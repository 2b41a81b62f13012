/*
 * Runs the plug-in's host entry points under Robolectric against a local BackendServer that serves
 * app configs from a temporary directory. Each test starts with a fresh server and a cleared app
 * id, then calls an init, user-id, tracking or executor method. It waits with await, which idles
 * the main looper between polls so that callbacks posted there run. The shared listener writes
 * each init outcome into got and marks whether success arrived on the main thread.
 */
package com.zj.zjsdkplug;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zj.backend.BackendServer;
import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdkplug.core.PlugSdkManager;
import com.zj.zjsdkplug.core.ad.AdConfigManager;
import com.zj.zjsdkplug.toutiao.ToutiaoSdkInitializer;
import com.zj.zjsdkplug.util.SdkPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ZjSdkPlugTest {
    private BackendServer server;
    private Application app;
    /**
     * Outcomes in order: ok, offMain, or fail with its error code.
     */
    private final List<String> got = new ArrayList<>();
    private final ZjSdk.ZjSdkInitListener listener = new ZjSdk.ZjSdkInitListener() {
        public void onSuccess() { got.add(Looper.myLooper() == Looper.getMainLooper() ? "ok" : "offMain"); }
        public void onFailed(ZjAdError e) { got.add("fail:" + e.getErrorCode()); }
    };

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("be").toFile();
        // The config for app id app1: sdkKey k1, five platforms, and one banner position b1 whose
        // single request goes to gdt slot s1; the init test checks these values after they are
        // loaded.
        Files.writeString(new File(dir, "app1.json").toPath(), "{\"sdkKey\":\"k1\",\"platforms\":[{\"platform\":\"ks\",\"appId\":\"1001\"},"
                + "{\"platform\":\"BD\",\"appId\":\"bd1\"},{\"platform\":\"gdt\",\"appId\":\"g1\"},{\"platform\":\"TT\",\"appId\":\"t1\",\"appName\":\"demo\"},"
                + "{\"platform\":\"ZJ\",\"appId\":\"z1\"}],\"positions\":[{\"posId\":\"b1\",\"type\":\"BannerAD\",\"requests\":[{\"platform\":\"gdt\",\"posId\":\"s1\"}]}]}");
        server = new BackendServer(dir, 0);
        SdkConfig.getInstance().serverUrl = server.getUrl();
        // Cleared so a test can tell whether an init stored its app id.
        SdkConfig.getInstance().appId = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() { server.stop(); }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about 5 s in all, and returns quietly on
        // timeout so that the assertion that follows reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) { Thread.sleep(10); Ads.idle(); }
    }

    // Host init fetches config, fills AdConfigManager, starts each platform, reports success on main.
    @Test
    public void initWithListenerStartsPlatforms() throws Exception {
        KsAdSDK.init(app, new com.kwad.sdk.api.SdkConfig.Builder().appId("").build());
        GDTAdSdk.init(app, null);
        // Reset so the later assertion proves that this init started the Toutiao SDK.
        ToutiaoSdkInitializer.initialized = false;
        ZjSdkPlug.initWithListener(Ads.activity(), "app1", listener);
        await(() -> !got.isEmpty());
        // Exactly one outcome, delivered on the main thread.
        assertEquals(List.of("ok"), got);
        assertEquals("app1", SdkConfig.getInstance().appId);
        assertEquals("k1", AdConfigManager.getInstance().sdkKey);
        assertEquals("s1", AdConfigManager.getInstance().getAdPosition("b1", "BannerAD").requests.get(0).posId);
        assertNotNull(KsAdSDK.getLoadManager());
        assertNull(GDTAdSdk.loadError("s1"));
        assertTrue(ToutiaoSdkInitializer.initialized);
        assertEquals("z1", ZjDspSdk.appId());
        // Init also stores a non-empty mdId in the plug-in preferences.
        assertFalse(SdkPreferences.getInstance(app).getString("mdId").isEmpty());
    }

    // Init error paths: secondary process skips init but keeps the user id; unknown app id fails with 404.
    @Test
    public void initSkipsSecondaryProcessAndFailsOnUnknownApp() throws Exception {
        // A process name that differs from the package name makes this look like a secondary
        // process.
        app.getApplicationInfo().processName = "other";
        ZjSdkPlug.initWithUserIdAndListener(app, "app1", "u2", listener);
        // Nothing is awaited here because no callback is expected; the short sleep and idle give
        // any stray callback a chance to arrive.
        Thread.sleep(50);
        Ads.idle();
        assertTrue(got.isEmpty());
        assertNull(SdkConfig.getInstance().appId);
        assertEquals("u2", SdkPreferences.getInstance(app).getString("zjuserid"));
        assertTrue(ShadowLog.getLogsForTag("ZjSdk").stream().anyMatch(l -> l.msg.startsWith("ignore init on process")));
        // Restored so the second init runs as the main process and reaches the server.
        app.getApplicationInfo().processName = app.getPackageName();
        ZjSdkPlug.initWithListener(app, "nope", listener);
        await(() -> !got.isEmpty());
        // An app id with no config file on the server fails with code 404.
        assertEquals(List.of("fail:404"), got);
    }

    // PlugSdkManager given an Activity inits with its application and reports success.
    @Test
    public void plugSdkManagerTakesActivity() throws Exception {
        PlugSdkManager.getInstance().init(Ads.activity(), "app1", null, listener);
        await(() -> !got.isEmpty());
        assertEquals(List.of("ok"), got);
    }

    // setUserId stores the id; an empty or null id keeps it.
    @Test
    public void setUserIdKeepsStoredOnEmpty() {
        ZjSdkPlug.setUserId(app, "u1");
        ZjSdkPlug.setUserId(app, "");
        ZjSdkPlug.setUserId(app, null);
        assertEquals("u1", SdkPreferences.getInstance(app).getString("zjuserid"));
    }

    // trackEvent posts the user id to the back end.
    @Test
    public void trackEventReachesBackend() throws Exception {
        ZjSdkPlug.trackEvent(app, "u-track");
        // The server records each track body as JSON text; the first one must carry the user id.
        await(() -> !server.tracks().isEmpty());
        assertEquals("u-track", new JSONObject(server.tracks().get(0)).getString("userId"));
    }

    // One shared pool, also when first asked from several threads at once, sized as its comment says.
    @Test
    public void executorIsSharedAndSized() throws Exception {
        Field f = ZjSdkPlug.class.getDeclaredField("executor");
        f.setAccessible(true);
        Object old = f.get(null);
        // Clearing the static field forces the next getExecutor call to build the pool, so the
        // threads race on its creation.
        f.set(null, null);
        Set<Executor> seen = ConcurrentHashMap.newKeySet();
        CountDownLatch go = new CountDownLatch(1);
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Each thread blocks on the latch, so all eight ask for the executor at nearly the
            // same moment.
            Thread t = new Thread(() -> { try { go.await(); seen.add(ZjSdkPlug.getExecutor()); } catch (InterruptedException ignored) { } });
            t.start();
            threads.add(t);
        }
        go.countDown();
        for (Thread t : threads) t.join();
        // The previous pool is shut down so its threads do not outlive the test.
        if (old != null) ((ExecutorService) old).shutdown();
        assertEquals(Set.of(ZjSdkPlug.getExecutor()), seen);
        ThreadPoolExecutor p = (ThreadPoolExecutor) ZjSdkPlug.getExecutor();
        assertEquals(60, p.getCorePoolSize());
        assertEquals(80, p.getMaximumPoolSize());
        // Remaining plus used capacity gives the queue's bound, 80.
        assertEquals(80, p.getQueue().remainingCapacity() + p.getQueue().size());
        // Once 80 threads are busy and 80 tasks wait, a further task is rejected with
        // RejectedExecutionException instead of running on the caller.
        assertTrue(p.getRejectedExecutionHandler() instanceof ThreadPoolExecutor.AbortPolicy);
    }
}
