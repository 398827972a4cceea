/*
 * Stores the running Application in a static field during onCreate, so getInstance returns null
 * until onCreate has run.
 */
package com.android.carpooldriver.app;

import android.app.Application;

/**
 * 全局Application，供工具类取得上下文
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
