/*
 * Keeps a single static stack of open activities. Callers push each one with addActivity,
 * finishActivity removes and finishes one, and finishAllActivity finishes every entry and then
 * empties the stack. The first getAppManager call creates the instance, but the stack is static
 * and shared regardless of instance.
 */
package com.android.carpooldriver.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理类：记录打开的页面，用于关闭单个或全部页面
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
