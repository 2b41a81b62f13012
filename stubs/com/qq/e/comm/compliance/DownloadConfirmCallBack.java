// Stand-in for the GDT (Tencent) ad SDK (not available here): only the members this plug-in calls.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
