/*
 * Supplies one shared DownloadConfirmListener for the GDT SDK. For each download the SDK asks
 * about, it shows a confirm dialog on the given activity and answers the SDK's callback with the
 * user's choice.
 */
package com.zj.zjsdkplug.adapter.gdt.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * GDT download-confirm listener: asks the user before an app download starts, then confirms or
 * cancels it (a dismissed dialog cancels).
 */
public class DownloadConfirm {
    /**
     * Each of the dialog's three exits answers the callback once. The confirm button calls
     * onConfirm. The cancel button and a dismissal by back key or outside tap both call onCancel.
     */
    public static final DownloadConfirmListener LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage("是否下载该应用？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onCancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callBack.onCancel();
                        }
                    })
                    .show();
        }
    };
}
