/*
 * Derives a device identifier by trying sources in a fixed order until one gives a usable value.
 * getDeviceId walks the SIM serial, Build.SERIAL, a per-install file id and ANDROID_ID, then ends
 * with getFallbackId. getFallbackId picks IMEI or a cached OAID by API level. IMEI and OAID are
 * read from SdkPreferences, and a freshly read IMEI is written back there. getDeviceId,
 * getSimSerial and getFallbackId are synchronized on the class.
 */
package com.zj.zjsdkplug.core.DeviceId;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zj.zjsdkplug.util.SdkPreferences;

public class DeviceIdHelper {

    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId(Context context) {
        String deviceId = getSimSerial(context);
        try {
            // A value counts as missing when it is null, empty or the literal "unknown"; each
            // later source is tried only in that case.
            if (deviceId == null || deviceId.equals("") || deviceId.equals("unknown")) {
                deviceId = getSimSerial(context);
            }
            if (deviceId == null || deviceId.equals("") || deviceId.equals("unknown")) {
                // Any exception from reading Build.SERIAL is swallowed so the chain moves on to
                // the next source.
                try {
                    deviceId = Build.SERIAL;
                } catch (Exception e) {
                }
            }
            if (deviceId == null || deviceId.equals("") || deviceId.equals("unknown")) {
                // InstallationId creates its file on first use; it rethrows any failure as a
                // RuntimeException, which reaches the outer catch and makes the whole result
                // empty.
                deviceId = InstallationId.getId(context);
            }
            if (deviceId == null || deviceId.equals("") || deviceId.equals("unknown")) {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (deviceId == null || deviceId.equals("") || deviceId.equals("unknown")) {
                deviceId = getFallbackId(context);
            }
        } catch (Exception e) {
            // A failure at any step ends the chain with an empty string instead of propagating, so
            // callers get no exception from this method.
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Returns "" when the telephony service is absent, READ_PHONE_STATE is not granted to this
     * process's pid and uid, or the call throws.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getSimSerial(Context context) {
        String value = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm && PackageManager.PERMISSION_GRANTED == context.checkPermission(Manifest.permission.READ_PHONE_STATE,
              android.os.Process.myPid(), android.os.Process.myUid())) {
                value = tm.getSimSerialNumber();
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 其他标识都取不到时的兜底
     *
     * @return SDK版本小于29时, 先获取 {@link #getImei(Context)}, 如果没获取到, 再查询缓存的oaid {@link #getCachedOaid(Context)}; SDK版本大于等于29时, 直接查询缓存的oaid {@link #getCachedOaid(Context)}
     */
    public static synchronized String getFallbackId(Context context) {
        // Because getCachedOaid turns a missing value into "", the result here is never null. For
        // example, below Q with an empty IMEI the result is the stored OAID or "".
        String id;
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            id = getImei(context);
            if (TextUtils.isEmpty(id)) {
                id = getCachedOaid(context);
            }
        } else {
            id = getCachedOaid(context);
        }

        return id;
    }


    /**
     * 获取Imei
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String imei = "";
        try {
            // Cache first: a stored imei is returned without touching TelephonyManager. Only on a
            // miss with READ_PHONE_STATE granted is the hardware id read and saved.
            imei = SdkPreferences.getInstance(context).getString("imei");
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm && PackageManager.PERMISSION_GRANTED == context.checkPermission(Manifest.permission.READ_PHONE_STATE,
                  android.os.Process.myPid(), android.os.Process.myUid())) {
                    imei = tm.getDeviceId();
                    SdkPreferences.getInstance(context).putString("imei", imei);
                } else {
                    // Without the permission this returns "" and caches nothing, so the next call
                    // checks again.
                    return "";
                }
            }
        } catch (Exception e) {
            // Any exception, from the preferences or the telephony call, yields "".
            imei = "";
        }
        return imei;
    }

    /**
     * 获取缓存的oaid
     */
    private static String getCachedOaid(Context context) {
        // The "oaId" key is written by MsaMdIdLoader's callback; a missing or empty entry maps to
        // "".
        String oaid = SdkPreferences.getInstance(context).getString("oaId");
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
        }
        return oaid;
    }
}
