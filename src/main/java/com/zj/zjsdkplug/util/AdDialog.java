package com.zj.zjsdkplug.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A title-less dialog whose content is the given ad view.
 */
public class AdDialog extends Dialog {

    public AdDialog(Activity activity, View contentView) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view kept from an earlier dialog is taken out of it first, since a view has one parent.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        // Back and a touch outside do nothing: the dialog closes only through the code that reports the close.
        setCancelable(false);
    }
}
