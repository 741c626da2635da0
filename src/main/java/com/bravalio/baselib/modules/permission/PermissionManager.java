/*
 * Queues runtime permission requests in one shared FIFO. requestPermission queues and starts each
 * request, and drops it at once when all its permissions were already granted.
 * handlePermissionResult pairs each system result with the oldest waiting request, by order alone.
 */
package com.bravalio.baselib.modules.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Android6.0 权限处理管理类
 */
public class PermissionManager {
    /**
     * Request code that PermissionRequest passes to the system; handlePermissionResult ignores
     * results with any other code.
     */
    public static final int PERMISSION_CODE = 240;


    private static PermissionManager mInstance = new PermissionManager();

    private Queue<PermissionRequest> mCurrentRequest = new LinkedList<>();

    public static PermissionManager getInstance() {
        return mInstance;
    }

    public void requestPermission(Activity activity, String[] requestPermission, PermissionCallBack callBack) {
        PermissionRequest currentRequest = new PermissionRequest(activity, requestPermission, callBack);
        mCurrentRequest.offer(currentRequest);
        // True only when every permission was already granted and onAllPermissionGranted has
        // already run.
        boolean shouldRemove = currentRequest.startRequest();
        if (shouldRemove) {
            mCurrentRequest.remove(currentRequest);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // FIFO(First In First  Out),如果当前的队列请求已经回调完毕就移除队列
        // A result with a different request code leaves the queued request in place, because
        // the request code is checked before the poll.
        if (requestCode != PERMISSION_CODE) return;
        PermissionRequest currentRequest = mCurrentRequest.poll();
        if (currentRequest == null) return;
        PermissionCallBack mCallBack = currentRequest.getCallBack();
        // A null callback still consumes the polled request. An empty grantResults array skips the
        // loop and reports all granted.
        if (mCallBack==null) return;
        //如果申请了多个权限，只要有一个被拒绝，就代表授权失败
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {//有一个被拒绝就回调拒绝
                mCallBack.onDenied();
                return;
            }
        }
        //都授权了
        mCallBack.onAllPermissionGranted();
    }
}
