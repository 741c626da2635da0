/*
 * Keeps one shared SQLite-backed store for track points (JRZF), recorded time segments with their
 * distance (TIMEDURATION), messages, dot records and notes, reached through a single lazily
 * created instance. Track data enters through saveDataAndClearMemory, which posts the batch to the
 * server. When the reply reaches the shared handler, every point is written to JRZF with
 * has_upload set from the outcome, and the caller's list is then emptied. The query methods read
 * these tables back as JSON strings, beans, or SparseParcelableArray groups keyed by page, segment
 * or count. Some writes are queued through TaskHanler as CFAsyncTask objects, while reads and the
 * remaining writes run directly on the calling thread.
 */
package com.peldeza.finance.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bravalio.baselib.common.CFAsyncTask;
import com.bravalio.baselib.common.CFLog;
import com.bravalio.baselib.common.TaskHanler;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.DotBean;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.bean.NoteBean;
import com.peldeza.finance.bean.RateBean;
import com.peldeza.finance.bean.TrackPoint;
import com.peldeza.finance.event.FlagEvent;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.SparseParcelableArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 数据管理类
 */
public class DataManager {
    private static final int SAVE_COUNT = 10;
    /**
     * The single shared instance, created on the first getInstance call and never replaced
     * afterwards.
     */
    private static DataManager mInstance;
    /**
     * Monitor for the second null check in getInstance, so that two racing first calls build only
     * one DataManager.
     */
    private static final Object INSTANCE_LOCK = new Object();
    /**
     * Open helper behind every table used here; each method asks it for a fresh SQLiteDatabase
     * handle instead of keeping one in a field.
     */
    private LocationDataBase mLocationDataBase;
    private boolean mDataConsist;
    /**
     * Batch currently being uploaded. saveDataAndClearMemory sets it, the upload callback resets
     * it to the batch actually sent, and handler then marks it and passes it to
     * cacheDataToDatabase, which clears it.
     */
    private List<TrackPoint> tempPoints;
    /**
     * Flag value for the point being serialized in upLoadPois: 1 for the last point of a batch, 0
     * otherwise. It is static and rewritten on every loop pass, so it only has meaning inside that
     * loop.
     */
    private static int ISLAST;
    /**
     * User id read once in the constructor and stamped into every JRZF row; it is not refreshed if
     * the signed-in user changes later.
     */
    private String userNo;
    private ErrorBean errorBean;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * calls getInstance. It receives the upload reply forwarded from upLoadPois and decides the
     * has_upload value for the whole batch.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A SUCCESS reply marks points uploaded only when arg1 names the writeGpsToMongodb
                // request; a SUCCESS with any other arg1 leaves each point's has_upload as it was.
                case BaseAction.SUCCESS:
                    if (msg.arg1 == R.id.thread_writeGpsToMongodb) {
                        // The reply is parsed and walked down to getAndroid(). Any parse error or
                        // null along the way is caught and printed, and the points are still
                        // marked uploaded.
                        try {
                            RateBean rateBean = MyUtil.parseJSON(msg.obj, RateBean.class);
                            rateBean.getResult().getResult().getAndroid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (TrackPoint tp : tempPoints) {
                            tp.setHasUpLoad("1");
                        }
                    }
                    break;
                // Every other message code counts as failure: a FlagEvent of type 0 goes out on
                // EventBus and each point is marked "0", so the unuploaded queries pick it up
                // later.
                default:
                    FlagEvent flagEvent = new FlagEvent();
                    flagEvent.setType(0);
                    EventBus.getDefault().post(flagEvent);
                    for (TrackPoint tp : tempPoints) {
                        tp.setHasUpLoad("0");
                    }
                    break;
            }
            // Runs for every outcome, so the points reach JRZF whether or not the upload worked;
            // the cache task also empties tempPoints after the insert.
            cacheDataToDatabase(tempPoints, false);
        }
    };

    /**
     * Private so that instances come only from getInstance.
     */
    private DataManager() {
        userNo = MyUtil.getUserID(MyApplication.getAppContext());
        Log.e("LOG_TAG", "用户编号+" + userNo);
        mLocationDataBase = new LocationDataBase(MyApplication.getAppContext(), "locations", null, 16);
        mDataConsist = false;
    }

    /**
     * Double-checked lazy creation. The unsynchronized check avoids locking once the instance
     * exists, and the second check under INSTANCE_LOCK prevents a second construction when two
     * threads pass the first check together.
     */
    public static DataManager getInstance() {
        if (mInstance == null) {
            synchronized (INSTANCE_LOCK) {
                if (mInstance == null) {
                    mInstance = new DataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 把时间段，位移 存入数据库
     *
     * @param startime 开始时间
     * @param entdtime  结束时间
     * @param duration  时长
     * @param distance  位移
     */
    public void cacheTimeDurationToDatabase(final String startime, final String entdtime, final String duration, final String distance, final String day) {
        // The insert is queued through TaskHanler. The helper given to sendTask comes back as
        // objects[0], which the cast below relies on. New segments always start with has_upload
        // "0".
        CFAsyncTask<Void> task = new CFAsyncTask<Void>() {
            @Override
            public Void onTaskExecuted(Object... objects) {
                SQLiteDatabase db = ((LocationDataBase) objects[0]).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("start_time", startime);
                values.put("end_time", entdtime);
                values.put("time_duration", duration);
                values.put("distance", distance);
                values.put("time_day", day);
                values.put("has_upload", "0");
                db.insert("TIMEDURATION", null, values);
                return null;
            }

            @Override
            public void onTaskFinished(Void aVoid) {

            }
        };
        TaskHanler.getInstance().sendTask(task, mLocationDataBase);
    }

    /**
     * 获取一天中的总时长
     *
     * @param day
     */
    public int sumTimeDurationByday(String day) {
        // day is spliced into the SQL without quotes, so it must be a plain number such as a
        // yyyyMMdd value, or the statement fails.
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select sum(time_duration) from TIMEDURATION where time_day = " + day, null);
        // A sum query always yields one row, so the loop returns on its first pass; the trailing 0
        // covers only a cursor with no rows.
        while (cursor.moveToNext()) {
            return cursor.getInt(0);
        }
        return 0;
    }

    /**
     * 根据天查询时间段信息
     *
     * @param day
     */
    public String queryTimeDurationByDay(String day) {
        // Returns a JSON array string of objects with the keys starttime, endtime, id, duration
        // and mileage; with no matching rows the result is "[]". As with sumTimeDurationByday, day
        // goes into the SQL unquoted.
        JSONArray jsArr = new JSONArray();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from TIMEDURATION where time_day = " + day, null);
        try {
            while (cursor.moveToNext()) {
                JSONObject jsobj = new JSONObject();
                int index1 = cursor.getColumnIndex("start_time");
                int index2 = cursor.getColumnIndex("end_time");
                int index3 = cursor.getColumnIndex("time_duration");
                int index4 = cursor.getColumnIndex("distance");
                int index5 = cursor.getColumnIndex("id");
                String start_time = cursor.getString(index1);
                String end_time = cursor.getString(index2);
                String time_duration = cursor.getString(index3);
                String distance = cursor.getString(index4);
                cursor.getString(index5);
                try {
                    jsobj.put("starttime", start_time);
                    jsobj.put("endtime", end_time);
                    // The id key comes from MyUtil.StringFilter applied to start_time, not from
                    // the row's id column; an empty or null start_time gives an empty id.
                    String ids = "";
                    if (!TextUtils.isEmpty(start_time)) {
                        ids = MyUtil.StringFilter(start_time);
                    }
                    jsobj.put("id", ids);
                    jsobj.put("duration", time_duration);
                    jsobj.put("mileage", distance);
                } catch (JSONException e) {
                    // A failed put leaves a partly filled object, which is still appended to the
                    // array.
                    e.printStackTrace();
                }
                jsArr.put(jsobj);
            }
        } finally {
            // Closing in finally releases the cursor even when a row read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsArr.toString();
    }

    /**
     * 根据天查询未同步时间段信息
     *
     * @param day
     */
    public String queryUnloadTimeDurationByDay(String day) {
        // Same output shape as queryTimeDurationByDay, but limited to rows whose has_upload is 0.
        // This is the form updateHasLoadTimeDurationStatusByTime expects back once those segments
        // are synced.
        JSONArray jsArr = new JSONArray();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from TIMEDURATION where time_day = " + day + " and has_upload = 0", null);
        try {
            while (cursor.moveToNext()) {
                JSONObject jsobj = new JSONObject();
                int index1 = cursor.getColumnIndex("start_time");
                int index2 = cursor.getColumnIndex("end_time");
                int index3 = cursor.getColumnIndex("time_duration");
                int index4 = cursor.getColumnIndex("distance");
                int index5 = cursor.getColumnIndex("id");
                String start_time = cursor.getString(index1);
                String end_time = cursor.getString(index2);
                String time_duration = cursor.getString(index3);
                String distance = cursor.getString(index4);
                cursor.getString(index5);
                try {
                    jsobj.put("starttime", start_time);
                    jsobj.put("endtime", end_time);
                    String ids = "";
                    if (!TextUtils.isEmpty(start_time)) {
                        ids = MyUtil.StringFilter(start_time);
                    }
                    jsobj.put("id", ids);
                    jsobj.put("duration", time_duration);
                    jsobj.put("mileage", distance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsArr.put(jsobj);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsArr.toString();
    }

    /**
     * 批量更新已同步
     *
     * @param s
     */
    public void updateHasLoadTimeDurationStatusByTime(String s) {
        // Input is a JSON array string whose objects carry a starttime string, such as the output
        // of queryUnloadTimeDurationByDay. Each entry sets has_upload to 1 on every row with that
        // start_time, whatever its day.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        try {
            JSONArray timearr = new JSONArray(s);
            for (int j = 0; j < timearr.length(); j++) {
                JSONObject jsonObject = (JSONObject) timearr.get(j);
                // The value must be a JSON string. A missing key throws JSONException and ends the
                // loop, leaving earlier entries updated and later ones untouched; a non-string
                // value throws ClassCastException, which is not caught here.
                String starttime = (String) jsonObject.get("starttime");
                ContentValues values = new ContentValues();
                values.put("has_upload", "1");
                db.update("TIMEDURATION", values, "start_time = ?", new String[]{starttime});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据开始时间查询数据
     *
     * @param time
     */
    public JSONObject queryTimeDurationByTime(String time) {
        // Stays null when no row matches. With several matches each pass replaces it, so the last
        // row read is returned.
        JSONObject jsobj = null;
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        // start_time is bound as a parameter, so the value is matched literally as given.
        Cursor cursor = db.rawQuery("select * from TIMEDURATION where start_time = ?", new String[]{time});
        try {
            while (cursor.moveToNext()) {
                jsobj = new JSONObject();
                int index1 = cursor.getColumnIndex("start_time");
                int index2 = cursor.getColumnIndex("end_time");
                int index3 = cursor.getColumnIndex("time_duration");
                int index4 = cursor.getColumnIndex("distance");
                int index5 = cursor.getColumnIndex("id");
                String start_time = cursor.getString(index1);
                String end_time = cursor.getString(index2);
                String time_duration = cursor.getString(index3);
                String distance = cursor.getString(index4);
                cursor.getString(index5);
                try {
                    jsobj.put("starttime", start_time);
                    jsobj.put("endtime", end_time);
                    jsobj.put("duration", time_duration);
                    jsobj.put("mileage", distance);
                    String ids = "";
                    if (!TextUtils.isEmpty(start_time)) {
                        ids = MyUtil.StringFilter(start_time);
                    }
                    jsobj.put("id", ids);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsobj;
    }

    /**
     * 根据日期和开始时间更新时间段的位移
     *
     * @param distance
     * @param day
     * @param startime
     */
    public void updateDistanceByTime(String distance, String day, String startime) {
        // Both day and start time must match; a row with the same start time on another day keeps
        // its distance.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("distance", distance);
        db.update("TIMEDURATION", values, "time_day = ? and start_time = ?", new String[]{day, startime});
    }

    /**
     * 根据时间更新时间段
     */
    public void updateTimeDurationByTime(JSONObject jsobj, String startime) {
        // Reads endtime, mileage and duration from jsobj, each of which must be a string.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Values are added in order until the first missing key. A JSONException there leaves only
        // the earlier columns set; if endtime itself is missing, values stays empty and
        // SQLiteDatabase.update rejects it with IllegalArgumentException.
        try {
            values.put("end_time", (String) jsobj.get("endtime"));
            values.put("distance", (String) jsobj.get("mileage"));
            values.put("time_duration", (String) jsobj.get("duration"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        db.update("TIMEDURATION", values, "start_time = ?", new String[]{startime});
    }

    /**
     * 这里是更新点的状态为已上传
     *
     * @param trackPoints
     */
    public void upDateLocalPois(final List<TrackPoint> trackPoints) {
        // Marks the JRZF rows of each given point as uploaded by matching location_time. Every row
        // sharing that time string is updated, including the extra last-point row written by
        // cacheDataToDatabase. The list reaches the task as objects[1].
        CFAsyncTask<Void> task = new CFAsyncTask<Void>() {
            @Override
            public Void onTaskExecuted(Object... objects) {
                SQLiteDatabase db = ((LocationDataBase) objects[0]).getWritableDatabase();
                Calendar.getInstance();
                List<TrackPoint> list = (List<TrackPoint>) objects[1];
                for (int i = 0; i < list.size(); i++) {
                    TrackPoint trackPoint = list.get(i);
                    ContentValues values = new ContentValues();
                    values.put("has_upload", "1");
                    db.update("JRZF", values, "location_time= ?", new String[]{trackPoint.getLocationTime()});
                }
                return null;
            }

            @Override
            public void onTaskFinished(Void aVoid) {
                // After the task the caller's list is emptied, so callers must not rely on its
                // contents afterwards.
                Log.e("LOG_TAG", "清空数据");
                trackPoints.clear();
            }
        };
        TaskHanler.getInstance().sendTask(task, mLocationDataBase, trackPoints);
    }

    /**
     * 上传轨迹点
     *
     * @param tempPoints
     */
    private void upLoadPois(List<TrackPoint> tempPoints) {
        // A null or empty batch sends nothing. The handler then never runs, so nothing is cached
        // for that call either.
        if (tempPoints != null && tempPoints.size() > 0) {
            int size = tempPoints.size();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                // Only the final point carries flag 1; a batch of three points gets the flags 0,
                // 0, 1.
                if (i == size - 1) {
                    ISLAST = 1;
                    Log.e("LOG_TAG", ISLAST + "最后一个点");
                } else {
                    ISLAST = 0;
                }
                try {
                    JSONObject obj = new JSONObject();
                    // Each entry holds latitude, longitude, the location_time string as time, and
                    // the flag. A JSONException drops only that point from the array.
                    jsonArray.put(obj.put("latitude", tempPoints.get(i).getLatitude()).put("longitude", tempPoints.get(i).getLongitude()).put("time", tempPoints.get(i).getLocationTime())
                            .put("flag", ISLAST));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The session id and the serialized track are the two form parameters of the request.
            Map<String, String> params = new HashMap<>();
            params.put("JSESSIONID", MyApplication.getJsessionid());
            params.put("track", jsonArray.toString());
            String url = Constant.BASE_URL + Constant.WRITEGPSTOMONGODB;
            OderAction action = new OderAction(url, params, MyApplication.getAppContext(), R.id.thread_writeGpsToMongodb);
            action.setNeedShowDialog(false);
            // The batch is captured here and put back into tempPoints when the reply arrives. This
            // way the shared handler marks and caches the list that was actually sent, even if
            // saveDataAndClearMemory has replaced tempPoints in the meantime.
            final List<TrackPoint> batch = tempPoints;
            // The wrapper runs on handler's looper and calls handleMessage directly instead of
            // posting, so the reassignment and the handling happen in one step.
            action.internet(new Handler(handler.getLooper()) {
                public void handleMessage(Message msg) {
                    DataManager.this.tempPoints = batch;
                    handler.handleMessage(msg);
                }
            });
        }
    }


    /**
     * 保存的到本地缓存
     *
     * @param trackPoints
     * @param overWrite
     */
    private void cacheDataToDatabase(final List<TrackPoint> trackPoints, boolean overWrite) {
        CFAsyncTask<Void> task = new CFAsyncTask<Void>() {
            @Override
            public Void onTaskExecuted(Object... objects) {
                SQLiteDatabase db = ((LocationDataBase) objects[0]).getWritableDatabase();
                // count is never changed, so every row written here gets count 1; the readers that
                // filter on count = 1 depend on this.
                int count = 1;
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Builds a yyyyMMdd integer from the device clock; Calendar.MONTH is zero-based,
                // hence the +1. For day 7 of the third month, month*100 + day = 307. The stamp is
                // the time the task runs, not each point's own time.
                int dataTime = year * 10000 + month * 100 + day;
                List<TrackPoint> list = (List<TrackPoint>) objects[1];
                mDataConsist = true;
                for (int i = 0; i < list.size(); i++) {
                    TrackPoint trackPoint = list.get(i);
                    ContentValues values = new ContentValues();
                    values.put("latitude", trackPoint.getLatitude());
                    values.put("longitude", trackPoint.getLongitude());
                    values.put("data_time", trackPoint.getTimeStamp());
                    values.put("build_name", trackPoint.getBuildName());
                    values.put("time_day", dataTime);
                    values.put("location_time", trackPoint.getLocationTime());
                    // has_upload comes from each point as set by handler: "1" after a matching
                    // success, "0" after a failure.
                    values.put("has_upload", trackPoint.getHasUpLoad());
                    values.put("user_no", userNo);
                    values.put("count", count);
                    db.insert("JRZF", null, values);
                }
                //保存最后一个点
                if (list.size() >= 1) {
                    // The last point is inserted a second time, now without has_upload, so that
                    // extra row gets whatever default the table defines for that column.
                    TrackPoint trackPoint = list.get(list.size() - 1);
                    ContentValues values = new ContentValues();
                    values.put("latitude", trackPoint.getLatitude());
                    values.put("longitude", trackPoint.getLongitude());
                    values.put("data_time", trackPoint.getTimeStamp());
                    values.put("build_name", trackPoint.getBuildName());
                    values.put("time_day", dataTime);
                    values.put("location_time", trackPoint.getLocationTime());
                    values.put("count", count);
                    values.put("user_no", userNo);
                    db.insert("JRZF", null, values);
                }
                return null;
            }

            @Override
            public void onTaskFinished(Void aVoid) {
                // Clearing happens after the inserts, on the same list object that tempPoints
                // holds.
                Log.e("LOG_TAG", "清空数据");
                trackPoints.clear();
            }
        };
        TaskHanler.getInstance().sendTask(task, mLocationDataBase, trackPoints);
    }

    /**
     * 根据时间删除轨迹点
     */
    private void deleteDateByDateAndCount(int date, int count) {
        // Deletes every JRZF row for one yyyyMMdd day and count value, then logs how many rows
        // went.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        String date1 = String.valueOf(date);
        String count1 = String.valueOf(count);
        int rows = db.delete("JRZF", "time_day = ? and count = ?", new String[]{date1, count1});
        CFLog.e("TAG", "delete data before cache, number = " + rows);
    }


    /**
     * 查询有有数据的日期(限制查询30条)
     */
    public List<String> queryDataTime() {
        // Returns the distinct time_day values, newest first.
        List<String> mList = new ArrayList();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select  time_day from JRZF order by time_day desc ", null);
        try {
            while (cursor.moveToNext()) {
                String time_day = cursor.getString(cursor.getColumnIndex("time_day"));
                // The size check comes before the add, so the list can reach 31 entries: once 31
                // are collected, the next row triggers the return. Repeated days are skipped by
                // contains, which scans the list.
                if (mList.size() > 30) {
                    return mList;
                }
                if (!mList.contains(time_day)) {
                    mList.add(time_day);
                }
                CFLog.e("TAG", time_day);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * 分页查询未同步的点
     */
    public SparseParcelableArray<List<TrackPoint>> queryPointUnloadByLimit(String date, String date2, int count, int limit) {
        // Returns up to count pages of unuploaded points between the two days, newest data_time
        // first. Page i goes under key i-1 with offset (i-1)*limit; for limit 50 and count 3 the
        // offsets are 0, 50 and 100 under keys 0, 1 and 2. A page with no rows gets no key.
        SparseParcelableArray<List<TrackPoint>> mArr = new SparseParcelableArray<List<TrackPoint>>();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        for (int i = 1; i <= count; i++) {
            // date and date2 are inserted as quoted literals, and between includes both ends.
            Cursor cursor = db.rawQuery("select * from JRZF where time_day between '" + date + "' and '" + date2
                    + "' and has_upload = 0 order by data_time desc limit " + limit + " offset " + (i - 1) * limit, null);
            try {
                while (cursor.moveToNext()) {
                    int index1 = cursor.getColumnIndex("latitude");
                    int index2 = cursor.getColumnIndex("longitude");
                    int index3 = cursor.getColumnIndex("data_time");
                    int index4 = cursor.getColumnIndex("build_name");
                    int index5 = cursor.getColumnIndex("location_time");
                    double latitude = cursor.getDouble(index1);
                    double longitude = cursor.getDouble(index2);
                    // data_time must hold a number; Long.valueOf throws NumberFormatException on
                    // anything else, including a null column.
                    long location_time = Long.valueOf(cursor.getString(index3));
                    String build_name = cursor.getString(index4);
                    String location_time1 = cursor.getString(index5);
                    List<TrackPoint> list = mArr.get(i - 1);
                    if (null == list) {
                        list = new ArrayList<TrackPoint>();
                        mArr.put(i - 1, list);
                    }
                    // The TrackPoint gets data_time through its constructor and the location_time
                    // string separately; upDateLocalPois later matches rows on that string.
                    TrackPoint dot = new TrackPoint(new LatLng(latitude, longitude), build_name, location_time);
                    dot.setLocationTime(location_time1);
                    list.add(dot);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mArr;
    }

    /**
     * 查询日期区间内的轨迹点总数
     */
    public int queryPointCountUnload(String date, String date2) {
        // Counts every row in the inclusive day range, whatever its has_upload value. The
        // aggregate always gives one row, so moveToLast lands on it.
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cur = db.rawQuery("select count(id) from JRZF where time_day between '" + date + "' and '" + date2 + "'", null);
        cur.moveToLast();
        int count = cur.getInt(0);//取值
        cur.close();
        return count;
    }

    /**
     * 根据时间查询轨迹条数次数
     */
    public int queryRecordCountToday(String date) {
        // Starting at -1 makes a day with no rows return -1. The rows are ordered by count
        // descending, but the loop still scans all of them and keeps the maximum. Rows written by
        // cacheDataToDatabase always have count 1.
        int max = -1;
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select  count from JRZF where time_day = " + date + " order by count desc ", null);
        try {
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("count");
                int count = cursor.getInt(index);
                if (count > max) {
                    max = count;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return max;
    }

    /**
     * 根据时间清除已同步数据
     */
    public void clearUploadedTrackPointFromDataBaseByTime(String time) {
        // Removes JRZF rows from days before time whose has_upload is 1. Rows with any other
        // has_upload value, and rows from that day onward, stay. time goes into the SQL unquoted
        // and must be a plain number.
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        db.execSQL("delete from JRZF where time_day < " + time + " and has_upload = " + " 1 ");
    }


    /**
     * 从本地数据库中取在时间段内最新的一个点数据
     */
    public String getTrackTimeByDuration(String time, String starttime, String endtime) {
        // Returns the data_time of the newest point of that day whose location_time lies between
        // starttime and endtime, both inclusive. With no such point it returns starttime itself,
        // so the result is a data_time value in one case and a time string in the other.
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from JRZF where time_day = " + time + " and location_time between '" + starttime + "' and '" + endtime + "' order by data_time desc ", null);
        try {
            while (cursor.moveToNext()) {
                int index3 = cursor.getColumnIndex("data_time");
                return cursor.getString(index3);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return starttime;
    }

    /**
     * 从本地数据库中读取时间段的点数据
     *
     * @param time
     * @param jsonstr
     * @return
     */
    public SparseParcelableArray<List<TrackPoint>> readTrackPointFormDataBaseByTime(String time, String jsonstr) {
        // jsonstr is a JSON array of segments, each with starttime and endtime. Unparseable or
        // empty input returns null, not an empty array.
        JSONArray timearr = null;
        try {
            timearr = new JSONArray(jsonstr);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (timearr.length() < 1) {
            return null;
        }
        // endTime is reassigned from each segment before it is used, so no value carries over
        // between segments.
        String endTime = "";
        SparseParcelableArray<List<TrackPoint>> mArr = new SparseParcelableArray<List<TrackPoint>>();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        // Points of segment j go under key j, which keeps the keys aligned with the input array. A
        // skipped segment, or one with no points, leaves a gap.
        for (int j = 0; j < timearr.length(); j++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = (JSONObject) timearr.get(j);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }

            String start_time;
            try {
                endTime = jsonObject.getString("endtime");
                start_time = jsonObject.getString("starttime");
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }

            // An open segment ends at the next segment's start, or at the current time if it is
            // the last one. For segments A and B that both lack an endtime, the windows are A to B
            // and B to now.
            if (TextUtil.isEmpty(endTime)) {
                if (j == timearr.length() - 1) {
                    endTime = MyUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                } else {
                    try {
                        endTime = ((JSONObject) timearr.get(j + 1)).getString("starttime");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                }

            }
            // Only count 1 rows are read, newest data_time first. The window compares
            // location_time strings, so those strings must share one sortable format with the
            // segment times.
            Cursor cursor = db.rawQuery("select * from JRZF where time_day = " + time + " and count = 1 and location_time between '" + start_time + "' and '" + endTime + "' order by data_time desc ", null);
            try {
                while (cursor.moveToNext()) {
                    int index1 = cursor.getColumnIndex("latitude");
                    int index2 = cursor.getColumnIndex("longitude");
                    int index3 = cursor.getColumnIndex("data_time");
                    int index4 = cursor.getColumnIndex("build_name");
                    int index5 = cursor.getColumnIndex("count");
                    double latitude = cursor.getDouble(index1);
                    double longitude = cursor.getDouble(index2);
                    long location_time = Long.valueOf(cursor.getString(index3));
                    String build_name = cursor.getString(index4);
                    cursor.getInt(index5);
                    List<TrackPoint> list = mArr.get(j);
                    if (null == list) {
                        list = new ArrayList<TrackPoint>();
                        mArr.put(j, list);
                    }
                    TrackPoint dot = new TrackPoint(new LatLng(latitude, longitude), build_name, location_time);
                    list.add(dot);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mArr;
    }

    /**
     * 根据时间求位移
     *
     * @param times
     * @param startime
     * @param entdtime
     * @return
     */
    public String queryDistanceFromDateBaseByTime(String times, String startime, String entdtime) {

        // Collects every point of the day inside the window and returns the straight-line distance
        // between the first and last collected. No ORDER BY is given, so first and last follow
        // whatever order SQLite returns.
        List<TrackPoint> dots = new ArrayList();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from JRZF where time_day = " + times + " and location_time between '" + startime + "' and '" + entdtime + "'", null);
        try {
            while (cursor.moveToNext()) {
                int index1 = cursor.getColumnIndex("latitude");
                int index2 = cursor.getColumnIndex("longitude");
                int index3 = cursor.getColumnIndex("data_time");
                int index4 = cursor.getColumnIndex("build_name");
                double latitude = cursor.getDouble(index1);
                double longitude = cursor.getDouble(index2);
                long location_time = Long.valueOf(cursor.getString(index3));
                String build_name = cursor.getString(index4);
                dots.add(new TrackPoint(new LatLng(latitude, longitude), build_name, location_time));
            }
            // caculateDis runs inside try, so the finally block closes the cursor only after the
            // result is built.
            return caculateDis(dots);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //计算首尾两点间的直线距离(公里)
    private String caculateDis(List<TrackPoint> list) {
        // Fewer than two points cannot span a distance, so null, empty and single-point lists all
        // yield "0.00".
        if (null == list || list.isEmpty()) {
            return "0.00";
        }
        if (list.size() < 2) {
            return "0.00";
        }
        // Only the two endpoints count; the path between them is ignored, so a round trip yields
        // close to zero.
        float distance = AMapUtils.calculateLineDistance(new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude()), new LatLng(list.get(list.size() - 1).getLatitude(), list.get(list.size() - 1).getLongitude()));
        // calculateLineDistance returns metres. Dividing by 1000 and formatting to two places
        // turns 1234.5 m into "1.23".
        return String.format("%.2f", distance / 1000);
    }

    /**
     * 从本地数据库中读取轨迹点数据
     *
     * @return 分组的轨迹点数据
     */
    public SparseParcelableArray<List<TrackPoint>> readTrackPointFormDataBase(String date) {
        // The loop runs once with j = 1, so only count 1 rows of the given day are read, newest
        // first. Grouping by the count column puts them all under key 1.
        SparseParcelableArray<List<TrackPoint>> mArr = new SparseParcelableArray<List<TrackPoint>>();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        for (int j = 1; j <= 1; j++) {
            Cursor cursor = db.rawQuery("select * from JRZF where time_day = " + date + " and count = " + j + " order by data_time desc ", null);
            try {
                while (cursor.moveToNext()) {
                    int index1 = cursor.getColumnIndex("latitude");
                    int index2 = cursor.getColumnIndex("longitude");
                    int index3 = cursor.getColumnIndex("data_time");
                    int index4 = cursor.getColumnIndex("build_name");
                    int index6 = cursor.getColumnIndex("count");
                    double latitude = cursor.getDouble(index1);
                    double longitude = cursor.getDouble(index2);
                    long location_time = Long.valueOf(cursor.getString(index3));
                    String build_name = cursor.getString(index4);
                    int count = cursor.getInt(index6);
                    List<TrackPoint> list = mArr.get(count);
                    if (null == list) {
                        list = new ArrayList<TrackPoint>();
                        mArr.put(count, list);
                    }
                    TrackPoint dot = new TrackPoint(new LatLng(latitude, longitude), build_name, location_time);
                    list.add(dot);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mArr;
    }

    /**
     * 从本地数据库中读取没有上传到服务器的轨迹点数据
     *
     * @return 分组的轨迹点数据
     */
    public SparseParcelableArray<List<TrackPoint>> readUnloadTrackPointFormDataBase(String date, String date2) {
        // The bounds are reversed here: date2 is the lower day and date the upper, the opposite of
        // queryPointUnloadByLimit. Only count 1 rows with has_upload 0 are returned, grouped under
        // key 1, each carrying its location_time string for upDateLocalPois.
        Log.e("LOG_TAG", "USRNO+++" + userNo);
        SparseParcelableArray<List<TrackPoint>> mArr = new SparseParcelableArray<List<TrackPoint>>();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from JRZF where time_day between '" + date2 + "' and '" + date + "' and count = 1 and has_upload = 0 order by data_time desc ", null);
        try {
            while (cursor.moveToNext()) {
                int index1 = cursor.getColumnIndex("latitude");
                int index2 = cursor.getColumnIndex("longitude");
                int index3 = cursor.getColumnIndex("data_time");
                int index4 = cursor.getColumnIndex("build_name");
                int index6 = cursor.getColumnIndex("count");
                int index7 = cursor.getColumnIndex("location_time");
                double latitude = cursor.getDouble(index1);
                double longitude = cursor.getDouble(index2);
                String location_time2 = cursor.getString(index7);
                long location_time = Long.valueOf(cursor.getString(index3));
                String build_name = cursor.getString(index4);
                int count = cursor.getInt(index6);
                List<TrackPoint> list = mArr.get(count);
                if (null == list) {
                    list = new ArrayList<TrackPoint>();
                    mArr.put(count, list);
                }
                TrackPoint dot = new TrackPoint(new LatLng(latitude, longitude), build_name, location_time);
                dot.setLocationTime(location_time2);
                list.add(dot);

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mArr;
    }

    /**
     * 将内存中轨迹点和位移数据保存到本地缓存数据库并清除内存缓存
     *
     * @param trackPoints 轨迹点数据
     * @param disParams        待保存的位移数据
     * @param terminated  是否已经被终止
     */
    public void saveDataAndClearMemory(List<TrackPoint> trackPoints, Long disParams, boolean terminated) {
        // The list is handed over: it becomes tempPoints, is uploaded, and is then cached and
        // cleared when the reply arrives, so the caller must not reuse it.
        tempPoints = trackPoints;
        upLoadPois(tempPoints);
        // The distance bookkeeping below runs right away and does not wait for the upload reply.
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("rm_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // On termination the pending amount is added to the running total and the temporary value
        // is reset. With rm_distance at 500 and disParams at 120, rm_distance becomes 620 and
        // rm_temp_distance 0. A null disParams throws NullPointerException on unboxing.
        if (terminated) {//内存中的位移累加到本地
            long distance = preferences.getLong("rm_distance", 0);
            distance += disParams;
            editor.putLong("rm_distance", distance);
            editor.putLong("rm_temp_distance", 0);
            editor.apply();
        } else {
            // Otherwise only the temporary value is overwritten, not added to, and rm_distance
            // stays unchanged.
            editor.putLong("rm_temp_distance", disParams);//把本次内存中的距离存起来
            editor.apply();
        }
    }

    /**
     * 缓存消息到数据库
     *
     * @param messageBean
     */
    public void cacheMessageToDB(MessageBean.ResultBean.RowsBean messageBean) {
        // A plain insert with no check for an existing message_id.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("message_tile", messageBean.getTitle());
        values.put("message_content", messageBean.getBfcontent());
        values.put("message_status", messageBean.getStatus());
        values.put("message_time", messageBean.getCrtdate());
        values.put("message_id", messageBean.getId());
        values.put("message_user", messageBean.getCrtuser());
        values.put("message_user_id", messageBean.getUserId());
        values.put("message_plan_id", messageBean.getPlanId());
        values.put("message_url", messageBean.getContenturl());
        db.insert("MESSAGE", null, values);
    }

    /**
     * 从数据库中读取消息
     *
     * @param limit  每页条数
     * @param offset 偏移量
     * @return
     */
    public List<MessageBean.ResultBean.RowsBean> readMessageFromDB(int limit, int offset) {
        List<MessageBean.ResultBean.RowsBean> mList = new ArrayList<>();
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        // Pages through messages newest first by message_time; limit 10 with offset 20 gives the
        // third page of ten.
        Cursor cursor = db.rawQuery("select * from MESSAGE order by message_time desc  limit " + limit + " offset " + offset, null);
        try {
            while (cursor.moveToNext()) {
                int index1 = cursor.getColumnIndex("message_tile");
                int index2 = cursor.getColumnIndex("message_content");
                int index3 = cursor.getColumnIndex("message_status");
                int index4 = cursor.getColumnIndex("message_id");
                int index5 = cursor.getColumnIndex("message_user");
                int index6 = cursor.getColumnIndex("message_url");
                int index7 = cursor.getColumnIndex("message_time");
                int index8 = cursor.getColumnIndex("message_user_id");
                int index9 = cursor.getColumnIndex("message_plan_id");
                String message_tile = cursor.getString(index1);
                String message_content = cursor.getString(index2);
                String message_status = cursor.getString(index3);
                String message_id = cursor.getString(index4);
                String message_user = cursor.getString(index5);
                String message_url = cursor.getString(index6);
                String message_time = cursor.getString(index7);
                String message_user_id = cursor.getString(index8);
                String message_plan_id = cursor.getString(index9);
                MessageBean.ResultBean.RowsBean messageBean = new MessageBean.ResultBean.RowsBean();
                messageBean.setTitle(message_tile);
                messageBean.setBfcontent(message_content);
                messageBean.setStatus(message_status);
                messageBean.setId(message_id);
                messageBean.setCrtuser(message_user);
                messageBean.setContenturl(message_url);
                messageBean.setCrtdate(message_time);
                messageBean.setUserId(message_user_id);
                messageBean.setPlanId(message_plan_id);
                mList.add(messageBean);
            }
        } catch (Exception e) {
            // Any failure ends the read, and the messages gathered so far are returned.
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * 根据指定日期删除消息
     *
     * @param timer
     */
    public void clearMassegeFromDBByDate(String timer) {
        // Deletes messages whose message_time compares below timer. The value is bound, so it must
        // use the same format as the stored times.
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        db.execSQL("delete from MESSAGE where message_time < ?", new Object[]{timer});
    }

    /**
     * 更新本地消息的状态(已读取)(根据Id)
     */
    public void updateMessageStatusToDB(String message_id) {
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Status "1" marks a message as read; readUnreadMessageCountFromDB counts only the rows
        // still at 0.
        values.put("message_status", "1");
        db.update("MESSAGE", values, "message_id= ?", new String[]{message_id});
    }

    /**
     * 读取未读的消息条数
     *
     * @return
     */
    public int readUnreadMessageCountFromDB() {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        // The aggregate yields exactly one row, which moveToLast positions on.
        Cursor cur = db.rawQuery("select count(message_id) from MESSAGE where message_status = 0", null);
        cur.moveToLast();
        int count = cur.getInt(0);//取值
        cur.close();
        return count;
    }

    /**
     * 插入或更新数据库
     *
     * @param mDotList
     */
    public void updateOrInsertDotInfoToDB(final List<DotBean.ResultBean.RowsBean> mDotList) {
        // Opening the writable database before queueing makes any creation or upgrade of the
        // database file happen on this thread first.
        mLocationDataBase.getWritableDatabase();
        CFAsyncTask task = new CFAsyncTask() {
            @Override
            public Object onTaskExecuted(Object... objects) {
                for (DotBean.ResultBean.RowsBean dotBean : mDotList) {
                    // DELETE_FLAG "1" removes the dot. Otherwise an existing id is updated in
                    // place and a new id is inserted, so repeating the same list adds no duplicate
                    // rows.
                    if ("1".equals(dotBean.getDELETE_FLAG())) {
                        deleteDotInfoFromDB(dotBean);
                    } else {
                        if (hasDotInfoByID(dotBean.getID())) {
                            updateDotInfoToDB(dotBean);
                        } else {
                            cacheDotInfoToDB(dotBean);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onTaskFinished(Object o) {

            }
        };
        // mDotList is also passed to sendTask, but the task body reads the captured list directly.
        TaskHanler.getInstance().sendTask(task, mLocationDataBase, mDotList);
    }

    /**
     * 将点的信息保存到数据库
     *
     * @param mDotList
     */
    public void cacheDotInfoToDB(final List<DotBean.ResultBean.RowsBean> mDotList) {
        // Unlike updateOrInsertDotInfoToDB, this inserts every entry with no existence check and
        // no delete-flag handling.
        mLocationDataBase.getWritableDatabase();
        CFAsyncTask task = new CFAsyncTask() {
            @Override
            public Object onTaskExecuted(Object... objects) {
                for (DotBean.ResultBean.RowsBean dotBean : mDotList) {
                    cacheDotInfoToDB(dotBean);
                }
                return null;
            }

            @Override
            public void onTaskFinished(Object o) {

            }
        };
        TaskHanler.getInstance().sendTask(task, mLocationDataBase, mDotList);
    }

    /**
     * 将点的信息保存到数据库
     *
     * @param dotBean 点信息
     */
    public void cacheDotInfoToDB(DotBean.ResultBean.RowsBean dotBean) {
        // Writes id, name, level and creation time; readDotInfoFromDbByLevel reads back everything
        // except the creation time.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dot_id", dotBean.getID());
        values.put("dot_name", dotBean.getFC_NAME());
        values.put("dot_level", dotBean.getFC_LVL());
        values.put("dot_date", dotBean.getFC_CRTTIME());
        db.insert("DOT", null, values);
    }

    /**
     * 根据等级读点的信息
     */
    public List<DotBean.ResultBean.RowsBean> readDotInfoFromDbByLevel(String level) {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        String sql = "select * from DOT where dot_level = ?";
        Cursor cur = db.rawQuery(sql, new String[]{level});
        List<DotBean.ResultBean.RowsBean> dots = new ArrayList<>();
        while (cur.moveToNext()) {
            int index = cur.getColumnIndex("dot_id");
            int index1 = cur.getColumnIndex("dot_name");
            int index2 = cur.getColumnIndex("dot_level");
            String dot_id = cur.getString(index);
            String dot_name = cur.getString(index1);
            String dot_level = cur.getString(index2);
            DotBean.ResultBean.RowsBean dotBean = new DotBean.ResultBean.RowsBean();
            dotBean.setID(dot_id);
            dotBean.setFC_NAME(dot_name);
            dotBean.setFC_LVL(dot_level);
            // Beans read from the table always start unchecked.
            dotBean.setChecked(false);
            dots.add(dotBean);
        }
        return dots;
    }

    /**
     * 更新点信息到点表
     */
    public void updateDotInfoToDB(DotBean.ResultBean.RowsBean dotBean) {
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        // dot_id is set to its own value, so the id never changes; every row with that id gets the
        // new name, date and level.
        db.execSQL("update DOT set dot_id = ?, dot_name = ?, dot_date = ?, dot_level = ? where dot_id = ?",
                new Object[]{dotBean.getID(), dotBean.getFC_NAME(), dotBean.getFC_CRTTIME(), dotBean.getFC_LVL(), dotBean.getID()});
    }

    /**
     * 根据点的id 读取点的名字
     *
     * @param dotId
     */
    public void readDotNameInfoFromDdByID(String dotId, Handler mHandler) {
        // The query runs on the calling thread. The result goes to mHandler as message.obj,
        // holding the last matching dot or null when the id is unknown; what is left at 0.
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        String sql = "select dot_name,dot_level,dot_id from DOT where dot_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{dotId});
        DotBean.ResultBean.RowsBean dotBean = null;
        while (cursor.moveToNext()) {
            int index1 = cursor.getColumnIndex("dot_name");
            int index2 = cursor.getColumnIndex("dot_level");
            int index3 = cursor.getColumnIndex("dot_id");
            String dotname = cursor.getString(index1);
            String dotlevel = cursor.getString(index2);
            String id = cursor.getString(index3);
            dotBean = new DotBean.ResultBean.RowsBean();
            dotBean.setFC_NAME(dotname);
            dotBean.setFC_LVL(dotlevel);
            dotBean.setID(id);
        }
        Message mssage = new Message();
        mssage.obj = dotBean;
        // sendMessage queues the message, so mHandler handles it later on its own looper, not
        // inside this call.
        mHandler.sendMessage(mssage);
    }

    /**
     * 根据点的id删除点信息
     */
    public void deleteDotInfoFromDB(DotBean.ResultBean.RowsBean dotBean) {
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        String sql = "delete from DOT where dot_id = ?";
        try {
            // Errors are printed and swallowed, so a failed delete does not stop the loop in
            // updateOrInsertDotInfoToDB.
            db.execSQL(sql, new Object[]{dotBean.getID()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 判断dot表是否为空  ---true代表空
     */
    public boolean isEmptyDB() {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        Cursor cursor = db.query("DOT", null, null, null, null, null, null, null);
        // True when the DOT table has no rows.
        return (cursor.getCount() <= 0);
    }

    /**
     * 判断dot表中是否已经存在该id的点
     */
    public boolean hasDotInfoByID(String dotId) {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        String sql = "select * from DOT where dot_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{dotId});
        try {
            // The cursor is closed in finally after the count is read.
            return (cursor.getCount() > 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据点的id查询信息
     *
     * @param dotIds 点的id
     */
    public void queryDotNameInfoFromDB(String dotIds, Handler mHandler) {
        // Null or empty input returns without sending any message, so mHandler receives nothing.
        if (TextUtil.isEmpty(dotIds)) {
            return;
        }
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        // Ids are separated by '|', which is escaped because split takes a regular expression.
        String[] ids = dotIds.split("\\|");
        String dotname = "";
        for (String dotId : ids) {
            String sql = "select dot_name from DOT where dot_id = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{dotId});
            while (cursor.moveToNext()) {
                int index1 = cursor.getColumnIndex("dot_name");
                // Each found name is appended after a comma, so the result starts with one: ids
                // "a|b" naming X and Y give ",X,Y". Unknown ids add nothing, and if none are found
                // the text stays empty.
                dotname = dotname + "," + cursor.getString(index1);
            }
        }
        Message mssage = new Message();
        mssage.what = 1;
        mssage.arg1 = 0x65;
        mssage.obj = dotname;
        mHandler.sendMessage(mssage);
    }

    /**
     * 缓存到数据库
     *
     * @param title      备忘录标题
     * @param content    具体内容
     * @param time       创建时间
     * @param status     提醒状态（是否提醒，是否已经提醒.....）
     * @param alermTime  当前提醒时间
     * @param alermFlag: 提醒完成标记(0未完成，1已完括)
     */
    public void cacheNoteInfoIntoDB(String title, String content, String time, int status, String alermTime, String alermFlag) {
        // Leaves the audio columns unset; the NoteBean overload writes those as well.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("note_title", title);
        values.put("note_content", content);
        values.put("note_time", time);
        values.put("note_status", status);
        values.put("note_alermtime", alermTime);
        values.put("note_alermflag", alermFlag);
        db.insert("NOTE", null, values);
    }

    /**
     * 缓存到数据库
     *
     * @param noteBean NoteBean
     */
    public void cacheNoteInfoIntoDB(NoteBean noteBean) {
        // Writes all eight note columns. note_id is not set here, yet queryNotesFromDB reads it
        // back.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("note_title", noteBean.getTitle());
        values.put("note_content", noteBean.getContent());
        values.put("note_time", noteBean.getTime());
        values.put("note_status", noteBean.getStatus());
        values.put("note_alermtime", noteBean.getAlermTime());
        values.put("note_alermflag", noteBean.getAlermFlag());
        values.put("note_audiopath", noteBean.getAudiopath());
        values.put("note_audiotime", noteBean.getAudiotime());
        db.insert("NOTE", null, values);
    }

    /**
     * 删除数据库的NOTE表中的指定项
     *
     * @param time 创建时间
     */
    public void deleteNoteInfoByID(String time) {
        // Matches on note_time, not note_id, so every note created at exactly that time is
        // removed.
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        db.execSQL("delete from NOTE where note_time = ?", new Object[]{time});
    }

    /**
     * 查询本地数据库中所有的备忘录,查询NOTE表
     */
    public List<NoteBean> queryNotesFromDB() {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        List<NoteBean> noteBeens = new ArrayList<>();
        // Returns notes with the newest creation time first. note_status is read back as a string,
        // although one cacheNoteInfoIntoDB overload takes it as an int.
        Cursor cur = db.rawQuery("select * from NOTE order by note_time desc", null);
        NoteBean noteBean;
        while (cur.moveToNext()) {
            int index1 = cur.getColumnIndex("note_title");
            int index2 = cur.getColumnIndex("note_content");
            int index3 = cur.getColumnIndex("note_time");
            int index4 = cur.getColumnIndex("note_status");
            int index5 = cur.getColumnIndex("note_id");
            int index6 = cur.getColumnIndex("note_alermtime");
            int index7 = cur.getColumnIndex("note_alermflag");
            int index8 = cur.getColumnIndex("note_audiopath");
            int index9 = cur.getColumnIndex("note_audiotime");
            String title = cur.getString(index1);
            String content = cur.getString(index2);
            String time = cur.getString(index3);
            String status = cur.getString(index4);
            String alermTime = cur.getString(index6);
            String alermFlag = cur.getString(index7);
            String audiopath = cur.getString(index8);
            String audiotime = cur.getString(index9);
            int id = cur.getInt(index5);
            noteBean = new NoteBean();
            noteBean.setId(id);
            noteBean.setTitle(title);
            noteBean.setContent(content);
            noteBean.setTime(time);
            noteBean.setStatus(status);
            noteBean.setAlermTime(alermTime);
            noteBean.setAlermFlag(alermFlag);
            noteBean.setAudiopath(audiopath);
            noteBean.setAudiotime(audiotime);
            noteBeens.add(noteBean);
        }
        return noteBeens;
    }

    /**
     * 根据提醒时间查询数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public List<NoteBean> queryNoteInfoFromDbByDate(String startTime, String endTime) {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        List<NoteBean> noteBeens = new ArrayList<>();
        // Returns pending reminders (note_alermflag '0') whose alarm time lies in the inclusive
        // range. The bounds are compared as text, so they must use the stored note_alermtime
        // format.
        Cursor cur = db.rawQuery("select * from NOTE where note_alermtime >= '" + startTime + "' and note_alermtime <= '" + endTime + "' and note_alermflag = '0'", null);
        NoteBean noteBean;
        while (cur.moveToNext()) {
            int index1 = cur.getColumnIndex("note_title");
            int index2 = cur.getColumnIndex("note_content");
            int index3 = cur.getColumnIndex("note_time");
            int index4 = cur.getColumnIndex("note_status");
            int index5 = cur.getColumnIndex("note_id");
            int index6 = cur.getColumnIndex("note_alermtime");
            int index7 = cur.getColumnIndex("note_alermflag");
            int index8 = cur.getColumnIndex("note_audiopath");
            int index9 = cur.getColumnIndex("note_audiotime");
            String title = cur.getString(index1);
            String content = cur.getString(index2);
            String time = cur.getString(index3);
            String status = cur.getString(index4);
            String alermTime = cur.getString(index6);
            String alermFlag = cur.getString(index7);
            String audiopath = cur.getString(index8);
            String audiotime = cur.getString(index9);
            int id = cur.getInt(index5);
            noteBean = new NoteBean();
            noteBean.setId(id);
            noteBean.setTitle(title);
            noteBean.setContent(content);
            noteBean.setTime(time);
            noteBean.setStatus(status);
            noteBean.setAlermTime(alermTime);
            noteBean.setAlermFlag(alermFlag);
            noteBean.setAudiopath(audiopath);
            noteBean.setAudiotime(audiotime);
            noteBeens.add(noteBean);
        }
        return noteBeens;
    }

    /**
     * @param startTime 提醒时间开始点
     * @param endTime   提醒时间结束点
     * @param order     排序
     */
    public List<NoteBean> queryNoteInfoFromDbByDate(String startTime, String endTime, String order) {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        List<NoteBean> noteBeens = new ArrayList<>();
        // order is placed after ORDER BY note_alermtime, so callers pass "asc" or "desc"; an empty
        // value falls back to SQLite's ascending order.
        Cursor cur = db.rawQuery("select * from NOTE where note_alermtime >= '" + startTime + "' and note_alermtime <= '" + endTime + "' and note_alermflag = '0' order by note_alermtime " + order + " ", null);
        NoteBean noteBean;
        while (cur.moveToNext()) {
            int index1 = cur.getColumnIndex("note_title");
            int index2 = cur.getColumnIndex("note_content");
            int index3 = cur.getColumnIndex("note_time");
            int index4 = cur.getColumnIndex("note_status");
            int index5 = cur.getColumnIndex("note_id");
            int index6 = cur.getColumnIndex("note_alermtime");
            int index7 = cur.getColumnIndex("note_alermflag");
            int index8 = cur.getColumnIndex("note_audiopath");
            int index9 = cur.getColumnIndex("note_audiotime");
            String title = cur.getString(index1);
            String content = cur.getString(index2);
            String time = cur.getString(index3);
            String status = cur.getString(index4);
            String alermTime = cur.getString(index6);
            String alermFlag = cur.getString(index7);
            String audiopath = cur.getString(index8);
            String audiotime = cur.getString(index9);
            int id = cur.getInt(index5);
            noteBean = new NoteBean();
            noteBean.setId(id);
            noteBean.setTitle(title);
            noteBean.setContent(content);
            noteBean.setTime(time);
            noteBean.setStatus(status);
            noteBean.setAlermTime(alermTime);
            noteBean.setAlermFlag(alermFlag);
            noteBean.setAudiopath(audiopath);
            noteBean.setAudiotime(audiotime);
            noteBeens.add(noteBean);
        }
        return noteBeens;
    }

    /**
     * 根据创建时间查询一条备忘录信息
     *
     * @param time 创建时间
     */
    public NoteBean queryNoteInfoFromDbByTime(String time) {
        SQLiteDatabase db = mLocationDataBase.getReadableDatabase();
        String sql = "select * from NOTE where note_time = ?";
        // Returns the last note with that creation time, or null if none matches.
        Cursor cur = db.rawQuery(sql, new String[]{time});
        NoteBean noteBean = null;
        while (cur.moveToNext()) {
            int index1 = cur.getColumnIndex("note_title");
            int index2 = cur.getColumnIndex("note_content");
            int index3 = cur.getColumnIndex("note_time");
            int index4 = cur.getColumnIndex("note_status");
            int index5 = cur.getColumnIndex("note_id");
            int index6 = cur.getColumnIndex("note_alermtime");
            int index7 = cur.getColumnIndex("note_alermflag");
            int index8 = cur.getColumnIndex("note_audiopath");
            int index9 = cur.getColumnIndex("note_audiotime");
            String title = cur.getString(index1);
            String content = cur.getString(index2);
            String time1 = cur.getString(index3);
            String status = cur.getString(index4);
            String alermTime = cur.getString(index6);
            String alermFlag = cur.getString(index7);
            String audiopath = cur.getString(index8);
            String audiotime = cur.getString(index9);
            int id = cur.getInt(index5);
            noteBean = new NoteBean();
            noteBean.setId(id);
            noteBean.setTitle(title);
            noteBean.setContent(content);
            noteBean.setTime(time1);
            noteBean.setStatus(status);
            noteBean.setAlermTime(alermTime);
            noteBean.setAlermFlag(alermFlag);
            noteBean.setAudiopath(audiopath);
            noteBean.setAudiotime(audiotime);
        }
        return noteBean;
    }

    /**
     * 更新数据库到NOTE表----根据note的time
     *
     * @param noteBean 已经修改过数据的notebean
     */
    public void updateNoteInfoToDBByTime(NoteBean noteBean) {
        SQLiteDatabase db = mLocationDataBase.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("note_title", noteBean.getTitle());
        values.put("note_content", noteBean.getContent());
        values.put("note_time", noteBean.getTime());
        values.put("note_status", noteBean.getStatus());
        values.put("note_alermtime", noteBean.getAlermTime());
        values.put("note_alermflag", noteBean.getAlermFlag());
        values.put("note_audiopath", noteBean.getAudiopath());
        values.put("note_audiotime", noteBean.getAudiotime());
        // The bean's time is both written and used as the match key. A changed note_time therefore
        // targets rows that already carry the new time, so creation time cannot be edited through
        // this method.
        db.update("NOTE", values, "note_time = ?", new String[]{noteBean.getTime()});
    }


}
