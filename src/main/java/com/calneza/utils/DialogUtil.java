/*
 * Builds a title-less Dialog showing the dialog_loading layout; the caller must show and dismiss
 * it.
 */
package com.calneza.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.calneza.videoproject.R;

/**
 * 加载中对话框工具类
 */
public class DialogUtil {
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        return dialog;
    }
}
