/*
 * A process-wide singleton that records open activities in push order, so callers can find the top
 * one or finish them by class. Activities must push themselves when created and pop when
 * destroyed, or the stack keeps finished screens.
 */
package com.peldeza.finance.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈管理
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<AppCompatActivity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    /**
     * synchronized makes sure the lazy creation happens only once, even when the first two calls
     * come from different threads.
     */
    public static synchronized ActivityManager getActivityManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(AppCompatActivity activity) {
        activityStack.add(activity);
    }

    /**
     * 页面销毁时移出栈
     */
    public void popActivity(AppCompatActivity activity) {
        activityStack.remove(activity);
    }

    public AppCompatActivity currentActivity() {
        // Returns the most recently pushed activity, or null when nothing is recorded.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭某一类的页面
     */
    public void popOnectivityByName(Class<?> cls) {
        // Iterates over a copy so removing from the stack inside the loop does not break the
        // iteration. Matching uses the exact class, so subclasses are not closed.
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public void popAllActivity() {
        // Null means no class is spared, so every recorded activity is finished.
        popAllActivityExceptOne(null);
    }

    /**
     * 关闭除cls类以外的所有页面，cls为null时全部关闭
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            if (cls == null || !activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
