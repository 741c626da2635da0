/*
 * Lazily created singleton that runs CFAsyncTask work on one background thread and hands each
 * result to the main looper. The executor has a single thread, so tasks run one after another in
 * submission order, and a slow task delays every later one.
 */
package com.bravalio.baselib.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务调度：按提交顺序在一个工作线程中执行任务，结果回到主线程
 */
public class TaskHanler {
    private static TaskHanler instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskHanler() {
    }

    public static synchronized TaskHanler getInstance() {
        if (instance == null) {
            instance = new TaskHanler();
        }
        return instance;
    }

    public <T> void sendTask(final CFAsyncTask<T> task, final Object... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.onTaskExecuted(params);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onTaskFinished(result);
                        }
                    });
                } catch (Exception e) {
                    // An exception from onTaskExecuted is only logged and no result is posted, so
                    // onTaskFinished is never called for that task.
                    Log.e("LOG_TAG", "任务执行失败", e);
                }
            }
        });
    }
}
