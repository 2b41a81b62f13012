/*
 * Tests the device id helpers against Robolectric's application: DeviceIdHelper falling back to an
 * installation id persisted in a file, and MdIdLoader and MdIdManager writing and reading ids in
 * SdkPreferences.
 */
package com.zj.zjsdkplug.core.DeviceId;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;

import com.zj.zjsdkplug.util.SdkPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clearing the static cache forces the next call to read the id back from the INSTALLATION
     * file; set(null, ...) works only on a static field.
     */
    private static void forgetCachedId() throws Exception {
        Field f = InstallationId.class.getDeclaredField("cachedId");
        f.setAccessible(true);
        f.set(null, null);
    }

    // getDeviceId falls through to the installation id, which persists in filesDir/INSTALLATION.
    @Test
    public void deviceIdIsPersistedInstallationId() throws Exception {
        forgetCachedId();
        String id = DeviceIdHelper.getDeviceId(app);
        assertFalse(id.isEmpty());
        // The file holds exactly the id, with nothing before or after it.
        assertEquals(id, Files.readString(new File(app.getFilesDir(), "INSTALLATION").toPath()));
        forgetCachedId();
        // With the cache cleared again, the same id comes back from the file.
        assertEquals(id, DeviceIdHelper.getDeviceId(app));
    }

    // MdIdLoader stores mdId and no OAID ids while the OAID SDK is not supported, then (with an ANDROID_ID) the SDK's ids;
    // MdIdManager stores mdId and reads the stored OAID fields.
    @Test
    public void mdIdLoadersStoreIds() {
        SdkPreferences sp = SdkPreferences.getInstance(app);
        MdIdLoader.getInstance().load(app);
        String id = DeviceIdHelper.getDeviceId(app);
        assertEquals(id, sp.getString("mdId"));
        // "||" means the three stored OAID values are all empty strings.
        assertEquals("||", sp.getString("oaId") + "|" + sp.getString("vaId") + "|" + sp.getString("aaId"));
        assertTrue(sp.contains("hasMdIdLoad"));
        // Setting ANDROID_ID changes what the second load stores, as the next assertion shows.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        MdIdLoader.getInstance().load(app);
        assertEquals("a1|a1@com.zj|a1@com.zj.zjsdkplug", sp.getString("oaId") + "|" + sp.getString("vaId") + "|" + sp.getString("aaId"));
        // Seeds oaId and blanks mdId, so MdIdManager must report the stored oaId and recompute
        // mdId and write it back.
        sp.putString("oaId", "o9");
        sp.putString("mdId", "");
        MdIdManager m = MdIdManager.getInstance();
        m.load(app);
        assertEquals("o9", m.oaId);
        assertEquals(id, m.mdId);
        assertEquals(id, sp.getString("mdId"));
    }
}
