/*
 * Checks PluginLoader's download against a local JDK HttpServer. /plug answers with a fixed body
 * and /empty answers with none. A successful download must write the body to a versioned file in
 * the ZjSdk_ext folder and store dex_ver and plug_name in zj_sdk_sp; an empty answer must write
 * nothing at all.
 */
package com.zj.zjsdkplug.plugin;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;
import com.zj.zjsdkplug.util.AdTextFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {
    private static final byte[] DEX = "dex-bytes".getBytes();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = app.getSharedPreferences("zj_sdk_sp", 0);
    private HttpServer http;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back into url after start.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/plug", ex -> { ex.sendResponseHeaders(200, DEX.length); ex.getResponseBody().write(DEX); ex.close(); });
        // A length of -1 makes HttpServer send the headers with no body.
        http.createContext("/empty", ex -> { ex.sendResponseHeaders(200, -1); ex.close(); });
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    @After
    public void tearDown() { http.stop(0); }

    private File target(int dexVer) {
        // The expected file name is characters 8 to 23 of AdTextFormatter's output for the
        // version, lowercased. It sits in ZjSdk_ext, beside the app's files directory.
        return new File(new File(app.getFilesDir().getParent(), "ZjSdk_ext"), AdTextFormatter.format("" + dexVer).substring(8, 24).toLowerCase());
    }

    // getExtDir makes the ext folder; downloadPlugin saves the file there and records dex_ver and plug_name.
    @Test
    public void downloadSavesPluginInExtDir() throws Exception {
        File dir = new File(PluginLoader.getExtDir(app));
        assertTrue(dir.isDirectory());
        PluginLoader.downloadPlugin(app, url + "/plug", 7);
        assertEquals(dir, target(7).getParentFile());
        assertArrayEquals(DEX, Files.readAllBytes(target(7).toPath()));
        assertEquals(7, sp.getInt("dex_ver", 0));
        assertEquals(target(7).getName(), sp.getString("plug_name", null));
    }

    // Error path: a URL answering with no body stores nothing.
    @Test
    public void emptyBodyStoresNothing() {
        PluginLoader.downloadPlugin(app, url + "/empty", 9);
        assertFalse(target(9).exists());
        // On failure, no preference keys at all may be written.
        assertTrue(sp.getAll().isEmpty());
    }
}
