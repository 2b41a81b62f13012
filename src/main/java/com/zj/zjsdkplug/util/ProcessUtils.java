/*
 * Finds the name of the process this code runs in. It tries the activity manager's running-process
 * list first and then two application-level sources.
 */
package com.zj.zjsdkplug.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class ProcessUtils {

    /**
     * The name of the current process: the running process with this pid, else
     * Application.getProcessName(), else the application's process name. Never null.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either the service or its list can be missing, so both are checked before the loop.
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName;
                }
            }
        }
        // Application.getProcessName exists only from Android P on, so older versions go straight
        // to the application info.
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return name != null ? name : context.getApplicationInfo().processName;
    }
}
