package com.bravalio.baselib.modules.permission;

/**
 * 权限申请回调接口
 */
public interface PermissionCallBack {
    /**
     * 申请的权限均被授予
     */
    void onAllPermissionGranted();

    /**
     * 申请的权限中有一个被拒绝，代表授权失败
     */
    void onDenied();
}
