/*
 * Keeps a random UUID in a file named INSTALLATION under the app's files directory, creating the
 * file on first call and reusing it afterwards. getId writes the file only when it does not exist,
 * then reads it back. It caches the text in a static field, so later calls in the same process
 * skip the disk.
 */
package com.zj.zjsdkplug.core.DeviceId;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static final String FILE_NAME = "INSTALLATION";
    /**
     * Null until the first successful getId; after that it is returned as-is.
     */
    private static String cachedId = null;

    public synchronized static String getId(Context context) {
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!installation.exists()) {
                    writeNewId(installation);
                }
                cachedId = readFile(installation);
            } catch (Exception e) {
                // I/O failures surface as an unchecked RuntimeException; cachedId stays null, so
                // the next call tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file into memory and decodes it with the platform default charset; a
        // UUID string is 36 bytes.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeNewId(File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes());
        } catch (IOException e) {
            // No partial id file is left to be read later.
            installation.delete();
            throw e;
        }
    }
}
