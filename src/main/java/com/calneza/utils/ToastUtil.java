/*
 * Shows a short toast through the application-wide context, so callers need no Activity reference.
 */
package com.calneza.utils;

import android.widget.Toast;

import com.calneza.app.MyApplication;

public class ToastUtil {
    public static void showToastUtil(String str) {
        Toast.makeText(MyApplication.getGlobalContext(), str, Toast.LENGTH_SHORT).show();
    }
}
