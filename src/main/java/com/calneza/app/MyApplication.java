/*
 * Saves the application Context in a static field during onCreate and initialises xUtils there, so
 * getGlobalContext returns null until onCreate has run.
 */
package com.calneza.app;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/**
 * 应用入口：保存全局Context并初始化xUtils
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
    }

    public static Context getGlobalContext() {
        return context;
    }
}
