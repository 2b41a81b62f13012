/*
 * Stores downloaded plugin files in a private "ZjSdk_ext" folder and records which one is current.
 * getExtDir resolves that folder beside the app's files directory, with the cache directory as a
 * fallback. downloadPlugin streams a URL into a file there, named from the version. On success it
 * saves the version and the file name through SPUtil. The trailing constants name
 * BaseDexClassLoader internals.
 */
package com.zj.zjsdkplug.plugin;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.utils.SPUtil;
import com.zj.zjsdkplug.util.AdTextFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class PluginLoader {
    /**
     * The path is the parent of filesDir plus "/ZjSdk_ext". Only a SecurityException from mkdir
     * switches to cacheDir plus "/ZjSdk_ext"; a plain false return from mkdir keeps the first
     * path.
     */
    public static String getExtDir(Context appContext) {
        String savePath = appContext.getFilesDir().getParent() + File.separator + ZjSdk.class.getSimpleName() + "_ext";
        File outputDir = new File(savePath);
        if (!outputDir.exists()) {
            try {
                outputDir.mkdir();
            } catch (SecurityException e) {
                String newSavePath = appContext.getCacheDir() + File.separator + ZjSdk.class.getSimpleName() + "_ext";
                File newOutputDir = new File(newSavePath);
                if (!newOutputDir.exists()) {
                    newOutputDir.mkdir();
                }
                return newOutputDir.getAbsolutePath();
            }
        }

        return outputDir.getAbsolutePath();
    }

    public static void downloadPlugin(Context appContext, String filePath, int dexVer) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // The file name is the formatted version string cut to characters 8 through 23, 16
            // characters, in lower case. A formatted result shorter than 24 characters throws, is
            // caught below, and nothing is downloaded.
            String destPath = AdTextFormatter.format(String.valueOf(dexVer));
            destPath = destPath.substring(8, 8 + 16).toLowerCase(Locale.getDefault());
            long startTime = System.currentTimeMillis();
            Log.i("DOWNLOAD", "downloadFile1.startTime=" + startTime);
            Log.i("DOWNLOAD", "downloadFile1.destPath=" + destPath);
            URL url = new URL(filePath);
            URLConnection conn = url.openConnection();

            conn.connect();
            is = conn.getInputStream();
            // Responses whose length is unknown (-1) or zero are rejected before any output file
            // is created.
            if (conn.getContentLength() <= 0) {
                throw new RuntimeException("无法获知文件大小 ");
            }
            if (is == null) {
                throw new RuntimeException("stream is null");
            }

            // Writes straight to the final name, overwriting any existing file with that name.
            fos = new FileOutputStream(getExtDir(appContext) + File.separator + destPath);

            byte[] buf = new byte[1024];
            int ch;

            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((ch = is.read(buf)) != -1) {
                fos.write(buf, 0, ch);
            }
            Log.i("DOWNLOAD", "FileNotFoundException.download success");
            Log.i("DOWNLOAD", "FileNotFoundException.totalTime=" + (System.currentTimeMillis() - startTime));

            is.close();

            // Version and name are saved only after the full copy, so a failed download leaves the
            // previously saved values in place.
            SPUtil.instance(appContext).setIntValueWhitKey("dex_ver", dexVer);
            SPUtil.instance(appContext).setStringValue("plug_name", destPath);
        } catch (Exception fe) {
            // Every failure is logged and swallowed; callers get no signal beyond the unchanged
            // SPUtil values.
            Log.e("DOWNLOAD", "FileNotFoundException.error: " + fe.getMessage(), fe);
        } finally {
            // Closes whatever was opened on every path, including failures before the output file
            // existed; close errors are ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) fos.close();
            } catch (Exception e) {
            }
        }
    }

    private static final String PATH_LIST_FIELD = "pathList";
    private static final String DEX_ELEMENTS_FIELD = "dexElements";
    private static final String BASE_DEX_LOADER_CLASS = "dalvik.system.BaseDexClassLoader";
}
