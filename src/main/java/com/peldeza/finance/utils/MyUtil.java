/*
 * Shared helpers for JSON parsing, preference storage of login cookies and user details, date and
 * version formatting, input checks, visit-duration repair and photo rotation. Writes use commit,
 * so values are on disk when a setter returns. The duration helpers take the JSON array of time
 * segments kept by the visit timer. Through DataManager they fill in mileage and close the
 * matching local segments.
 */
package com.peldeza.finance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.peldeza.finance.R;
import com.peldeza.finance.database.DataManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Cookie;

public class MyUtil {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final int[] LOGOS = {R.mipmap.theme, R.mipmap.people, R.mipmap.location, R.mipmap.execisesign, R.mipmap.startexe};

    /**
     * 解析json，解析失败时抛出异常
     */
    public static <T> T parseJSON(Object json, Class<T> clazz) {
        // String.valueOf lets a JSONObject, a plain String or any other object be parsed through
        // its text form.
        return new Gson().fromJson(String.valueOf(json), clazz);
    }

    public static SharedPreferences getShareprefrence(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Uses the given context itself rather than its application context. For a named file the
     * preferences reached are the same.
     */
    public static SharedPreferences getShareprefrenceByActivity(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录返回的两个cookie
     */
    public static void parseCookie(List<Cookie> cookies, Context context) {
        // Only the two login cookies are stored and any others are ignored. An empty list still
        // commits, with no changes.
        SharedPreferences.Editor editor = getShareprefrence(context, Constant.PREFRENCE_COOKIE).edit();
        for (Cookie cookie : cookies) {
            if (Constant.PayMgr_USER_LOGINID.equals(cookie.name()) || Constant.PayMgr_USER_LOGINKEY.equals(cookie.name())) {
                editor.putString(cookie.name(), cookie.value());
            }
        }
        editor.commit();
    }

    public static String getCookieLoginId(Context context) {
        return getShareprefrence(context, Constant.PREFRENCE_COOKIE).getString(Constant.PayMgr_USER_LOGINID, "");
    }

    public static String getCookieLoginKey(Context context) {
        return getShareprefrence(context, Constant.PREFRENCE_COOKIE).getString(Constant.PayMgr_USER_LOGINKEY, "");
    }

    /**
     * 从Set-Cookie头中取出session id
     */
    public static void getSessionID(String setCookieHeader) {
        // Example: "JSESSIONID=abc; Path=/" gives first part "JSESSIONID=abc", '=' at index 10 and
        // session id "abc". A first part with no '=', or one starting with it, leaves the stored
        // id unchanged.
        String first = setCookieHeader.split(";")[0];
        int index = first.indexOf('=');
        if (index > 0) {
            MyApplication.setJsessionid(first.substring(index + 1).trim());
        }
    }

    /**
     * 保存登录用户信息
     */
    public static void setName(Context context, String mobile, String userName, String userId, String rolesNameStr) {
        // All four user fields go into the file named NAME, which MyApplication reads back at
        // startup.
        getShareprefrence(context, Constant.NAME).edit().putString(Constant.NAME, userName).putString(Constant.TEL, mobile)
                .putString(Constant.USERID, userId).putString(Constant.ROLE, rolesNameStr).commit();
    }

    public static String getName(Context context) {
        return getShareprefrence(context, Constant.NAME).getString(Constant.NAME, "");
    }

    public static String getUserTel(Context context) {
        return getShareprefrence(context, Constant.NAME).getString(Constant.TEL, "");
    }

    public static String getUserID(Context context) {
        return getShareprefrence(context, Constant.NAME).getString(Constant.USERID, "");
    }

    public static String getUserRole(Context context) {
        return getShareprefrence(context, Constant.NAME).getString(Constant.ROLE, "");
    }

    public static void setConfirmed(Context context, String value) {
        getShareprefrence(context, Constant.NAME).edit().putString(Constant.CONFIRMED, value).commit();
    }

    public static String getConfirmed(Context context) {
        return getShareprefrence(context, Constant.NAME).getString(Constant.CONFIRMED, "");
    }

    public static String getIsErrorClose(Context context) {
        return getShareprefrence(context, Constant.ERRORCLOSE).getString(Constant.ERRORCLOSE, "");
    }

    public static void setUpdateTime(Context context, String time) {
        getShareprefrence(context, Constant.TIME).edit().putString(Constant.UPDATETIME, time).commit();
    }

    /**
     * 与上次记录的日期不同即为新的一天
     */
    public static boolean isNewday(Context context) {
        // With no saved date the stored "" never equals today's date, so the first check always
        // reports a new day.
        return !MyApplication.getDate().equals(getShareprefrence(context, Constant.TIME).getString(Constant.DATE, ""));
    }

    /**
     * 由用户id生成16位的密钥：不足补0，超出截断
     */
    public static String cooperationStr(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        // Example: "12345" becomes "1234500000000000", and a 20-character id keeps its first 16
        // characters. A null or empty id gives "" instead.
        return (userId + "0000000000000000").substring(0, 16);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按“.”分段逐段比较版本号，数字段按数值比较
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing segments count as "0". Example: "1.10" against "1.9" compares 10 with 9 and
        // returns a positive value, while "1.0" against "1" returns 0. Callers should test only
        // the sign.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Integer.compare(Integer.parseInt(p), Integer.parseInt(q));
            } catch (NumberFormatException e) {
                // A non-numeric segment on either side falls back to string order. For example,
                // "2a" against "10" compares '2' with '1' and returns a positive value.
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static boolean hasPermision(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 距今offset天的日期
     */
    public static String getOldDate(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // A negative offset gives a past day. A new formatter is made on every call and uses the
        // default locale.
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getWeek(int dayOfWeek) {
        // dayOfWeek follows Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday. Any other
        // value throws ArrayIndexOutOfBoundsException.
        return WEEKS[dayOfWeek - 1];
    }

    public static String getFormatHMS(long seconds) {
        // Example: 3725 seconds gives "01:02:05". Hours are not capped at 24, so 90000 seconds
        // gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 只保留数字
     */
    public static String StringFilter(String str) {
        return str.replaceAll("[^0-9]", "");
    }

    /**
     * 金额：整数或最多两位小数
     */
    public static boolean isNumber(String str) {
        // "12", "12.5" and "12.50" match, while "12.345", ".5", "1." and "-1" do not.
        return str.matches("\\d+(\\.\\d{1,2})?");
    }

    public static int getLogoId(String itemId) {
        try {
            // Example: "7" picks LOGOS[2]. A non-numeric id falls back to LOGOS[0], and so does a
            // negative id, whose negative remainder is out of range.
            return LOGOS[Integer.parseInt(itemId) % LOGOS.length];
        } catch (Exception e) {
            return LOGOS[0];
        }
    }

    /**
     * 最后一个时间段没有结束时间，即拜访计时还在进行中
     */
    public static boolean isOnline(String durations) {
        try {
            JSONArray array = new JSONArray(durations);
            // An empty array, invalid JSON, or a last segment that has an endtime all give false.
            return array.length() > 0 && TextUtils.isEmpty(array.getJSONObject(array.length() - 1).optString("endtime"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 异常退出时计时未结束：以当前时间结束进行中的时间段，补全时长和里程
     */
    public static String caculateDuration(Context context, String durations) {
        return repair(durations, true);
    }

    /**
     * 补偿里程，过滤掉没有结束的时间段
     */
    public static String repairMileage(Context context, String durations) {
        return repair(durations, false);
    }

    /**
     * closeOpen true ends an open segment at the current time, and false drops it. Segments
     * without a starttime are always dropped.
     */
    private static String repair(String durations, boolean closeOpen) {
        JSONArray result = new JSONArray();
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
            JSONArray array = new JSONArray(durations);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsobj = array.getJSONObject(i);
                String start = jsobj.optString("starttime");
                String end = jsobj.optString("endtime");
                if (TextUtils.isEmpty(start) || (TextUtils.isEmpty(end) && !closeOpen)) {
                    continue;
                }
                boolean open = TextUtils.isEmpty(end);
                if (open) {
                    end = getCurrentTime(TIME_FORMAT);
                    jsobj.put("endtime", end);
                    // duration is stored as a string of whole seconds. For example, a start of
                    // 09:00:00 and a current time of 09:12:30 on the same day give "750".
                    jsobj.put("duration", String.valueOf((format.parse(end).getTime() - format.parse(start).getTime()) / 1000));
                }
                if (TextUtils.isEmpty(jsobj.optString("mileage"))) {
                    // The first eight digits of the start time are its yyyyMMdd day, which
                    // DataManager uses together with the start and end times for the distance
                    // query. A mileage value that is already present is kept.
                    jsobj.put("mileage", DataManager.getInstance().queryDistanceFromDateBaseByTime(StringFilter(start).substring(0, 8), start, end));
                }
                if (open) {//本地的时间段也一并结束
                    DataManager.getInstance().updateTimeDurationByTime(jsobj, start);
                }
                result.put(jsobj);
            }
        } catch (Exception e) {
            // Any parse or database error ends the loop, so only the segments processed before it
            // are returned.
            Log.e("LOG_TAG", "时间段解析失败" + e);
        }
        // Returns "" rather than "[]" when no segment survives, including for invalid input.
        return result.length() == 0 ? "" : result.toString();
    }

    public static int getBitmapDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Mirrored orientations, transposed
            // orientations and a missing tag all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a new bitmap was made. Callers must use the returned bitmap from then
        // on.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
