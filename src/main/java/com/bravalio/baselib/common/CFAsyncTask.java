/*
 * Abstract callback pair; TaskHanler passes onTaskExecuted's return value unchanged into
 * onTaskFinished.
 */
package com.bravalio.baselib.common;

/**
 * 由TaskHanler执行的异步任务：onTaskExecuted在工作线程执行，onTaskFinished在主线程接收结果
 */
public abstract class CFAsyncTask<T> {

    public abstract T onTaskExecuted(Object... params);

    public abstract void onTaskFinished(T result);
}
