/*
 * Holds one permission request. startRequest either reports success at once or asks the system
 * with PermissionManager's request code, and PermissionManager handles the result.
 */
package com.bravalio.baselib.modules.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 权限请求体
 */
public class PermissionRequest {
    private String[] mRequestPermission;
    private PermissionCallBack mCallBack;

    private Activity activity;

    public PermissionRequest(Activity activity, String[] requestPermission, PermissionCallBack mCallBack) {
        this.activity = activity;
        this.mCallBack = mCallBack;
        this.mRequestPermission = requestPermission;
    }

    /**
     * 开始权限请求
     *
     * @return 是否立即执行了回调, ture代表已经回调了结果
     */
    boolean startRequest() {
        //没授予的权限
        boolean noGranted = false;
        // Stops at the first permission the app lacks; one missing permission is enough to ask for
        // the whole array again.
        for (int i = 0; i < mRequestPermission.length; i++) {
            //检查当前app是否被授于权限
            if (PackageManager.PERMISSION_DENIED == activity.checkCallingOrSelfPermission(mRequestPermission[i])) {
                noGranted = true;
                break;
            }
        }
        if (!noGranted) {
            //已经授予
            mCallBack.onAllPermissionGranted();
            return true;
        } else {
            //没有授权或者授权了部分，向系统申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 23 nothing is requested and false is returned, so the request stays in
                // PermissionManager's queue.
                activity.requestPermissions(mRequestPermission, PermissionManager.PERMISSION_CODE);
            }
        }
        return false;
    }

    public PermissionCallBack getCallBack() {
        return mCallBack;
    }
}
