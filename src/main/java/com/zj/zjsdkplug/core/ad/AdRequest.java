package com.zj.zjsdkplug.core.ad;

import android.os.Bundle;

/**
 * One platform request of an ad position: which platform, its slot id, its params and settings.
 */
public class AdRequest {
    public String platform;
    public String posId;
    public Bundle params = new Bundle();
    public Setting setting = new Setting();

    public static class Setting {
        boolean dialogFrame;
        boolean downloadConfirm;

        public boolean isDialogFrame() {
            return dialogFrame;
        }

        public boolean isDownloadConfirm() {
            return downloadConfirm;
        }
    }
}
