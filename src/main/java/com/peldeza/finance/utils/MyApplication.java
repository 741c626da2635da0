/*
 * Sets up the image loader, the push id and the network listener when the process starts. It also
 * keeps the logged-in user's session values in static fields that any screen can read or replace.
 * onCreate reloads the login cookies and user details that MyUtil saved, so they survive restarts.
 * The session id starts out null and changes only through setJsessionid. The public flags are
 * shared state that screens set and check across the logout flow.
 */
package com.peldeza.finance.utils;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bravalio.baselib.GlobalApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.peldeza.finance.receiver.NetWorkChangeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用的Application，保存会话信息等全局状态
 */
public class MyApplication extends GlobalApplication {
    private static String jsessionid;
    private static String name;
    private static String tel;
    private static String USERID;
    private static String PayMgr_USER_LOGINID;
    private static String PayMgr_USER_LOGINKEY;
    private static String jpushID;
    private static List<String> ids;
    private static String[] prefressions;
    /**
     * 正在计时，退出时需要结束计时
     */
    public static boolean needEnd;
    /**
     * 结束计时后继续退出登录
     */
    public static boolean isLogOuting;
    /**
     * 大图页面显示“使用”按钮
     */
    public static boolean needSave = true;
    public static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageLoader must be initialized here, before any screen obtains it through
        // getImageLoeader. The shared options cache in memory and on disk and apply the EXIF
        // orientation.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        // The registration id is read from the JPush library once, at startup, and is not
        // refreshed afterwards.
        jpushID = JPushInterface.getRegistrationID(this);
        // 恢复上次登录的会话信息
        PayMgr_USER_LOGINID = MyUtil.getCookieLoginId(this);
        // Like the login id above, this value and the user fields below come back as "" when
        // nothing was saved, so a fresh install starts with empty strings rather than null.
        PayMgr_USER_LOGINKEY = MyUtil.getCookieLoginKey(this);
        USERID = MyUtil.getUserID(this);
        name = MyUtil.getName(this);
        tel = MyUtil.getUserTel(this);
        // A fixed list of ten labels. getPrefressions returns this same array, so a change made by
        // one caller is seen by all.
        prefressions = new String[]{"打工", "种植", "养殖", "商贸", "老年", "代收付", "经纪", "价值", "农机手", "其他"};
        // 系统网络变化转为应用内的 "net_change" 广播
        registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static ImageLoader getImageLoeader() {
        return ImageLoader.getInstance();
    }

    public static String getDate() {
        // Today's date as yyyy-MM-dd, the string that MyUtil.isNewday compares with the saved
        // date.
        return MyUtil.getOldDate(0, "yyyy-MM-dd");
    }

    /** A new, empty photo-id list, kept here, for the screen that takes it (sign-in, activity information). */
    public static List<String> getIds() {
        // Each call replaces the stored list with a new empty one, so a list obtained earlier is
        // no longer the one held here.
        ids = new ArrayList<>();
        return ids;
    }

    public static String[] getPrefressions() {
        return prefressions;
    }

    public static String getJpushID() {
        return jpushID;
    }

    public static String getJsessionid() {
        return jsessionid;
    }

    public static void setJsessionid(String jsessionid) {
        MyApplication.jsessionid = jsessionid;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        MyApplication.name = name;
    }

    public static void setTel(String tel) {
        MyApplication.tel = tel;
    }

    public static String getUSERID() {
        return USERID;
    }

    public static void setUSERID(String USERID) {
        MyApplication.USERID = USERID;
    }

    public static String getPayMgr_USER_LOGINID() {
        return PayMgr_USER_LOGINID;
    }

    public static void setPayMgr_USER_LOGINID(String payMgr_USER_LOGINID) {
        PayMgr_USER_LOGINID = payMgr_USER_LOGINID;
    }

    public static String getPayMgr_USER_LOGINKEY() {
        return PayMgr_USER_LOGINKEY;
    }

    public static void setPayMgr_USER_LOGINKEY(String payMgr_USER_LOGINKEY) {
        PayMgr_USER_LOGINKEY = payMgr_USER_LOGINKEY;
    }
}
