// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
