/*
 * Runs as a foreground service that asks the AMap location client for high-accuracy fixes every
 * five seconds and filters them into track points. Every callback, including null or failed ones,
 * is first logged and broadcast to this app's own package. Valid fixes then pass error,
 * trust-level, duplicate, jump and speed checks. The first accepted fix after a start command is
 * posted on EventBus as a NewLocation, and later moving fixes are posted as TrackPoint objects.
 * Each start command resets the previous fix and the callback count, so a restart begins a new
 * track.
 */
package com.peldeza.finance.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.peldeza.finance.bean.TrackPoint;
import com.peldeza.finance.event.NewLocation;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

public class LocationServiceTwo extends Service {

    // 唯一的通知ID
    private static int NOTI_ID = 123321;
    //声明AMapLocationClient类对象
    private AMapLocationClient mAmapLocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mAmapLocationOption;
    //上次定位完成的时间
    private long mPreviousUpdateTime;
    //同上次点的距离
    private float mDurationDistance=0f;
    /***距离精确到小数点两位数***/
    private DecimalFormat mDistanceFormater;
    //上一次定位的位置
    private AMapLocation mPrevoiusLocation;

    /**
     * Passed to setInterval in milliseconds, so a fix is requested every five seconds.
     */
    private final long mLocationInterval = 5000;

    /**
     * Counts listener callbacks since the last start command; only the first one's broadcast
     * carries coordinates.
     */
    private  int locationCount;




    public LocationServiceTwo() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDistanceFormater = (DecimalFormat) NumberFormat.getInstance();
        mDistanceFormater.setMinimumFractionDigits(2);
        mDistanceFormater.setMaximumFractionDigits(2);
        Log.e("LOG_TAG", "locationservice+oncreat");
        // Goes foreground with the notification from Utils before any location work begins;
        // onDestroy removes it with stopForeground(true).
        startForeground(NOTI_ID, Utils.buildNotification(getBaseContext()));
        initLocationOptions();
        initLocationClient();
    }

    private void initLocationOptions() {
        mAmapLocationOption = new AMapLocationClientOption();
        // 使用高精度定位模式
        mAmapLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否gps优先，只有设置为Hight_Accuracy和Device_Sensors才生效
        mAmapLocationOption.setGpsFirst(true);
        //设置发送定位请求的时间间隔,最小值为1000，如果小于1000，按照1000算
        mAmapLocationOption.setInterval(mLocationInterval);
        //设置网络请求超时时间，默认为30秒，在仅设备模式下无效
        mAmapLocationOption.setHttpTimeOut(30000);
        //设置是否使用缓存定位,默认为true
        mAmapLocationOption.setLocationCacheEnable(false);
        //设置是否返回单次定位结果
        mAmapLocationOption.setOnceLocation(false);
        //设置需不需要地址信息
        mAmapLocationOption.setNeedAddress(true);
        //设置是否开启传感器
        mAmapLocationOption.setSensorEnable(true);

    }

    private void initLocationClient() {
        // The null check keeps one client per service instance, so the listener and options are
        // attached only once.
        if (mAmapLocationClient == null) {
            mAmapLocationClient = new AMapLocationClient(MyApplication.getAppContext());
            mAmapLocationClient.setLocationListener(locationListener);
            mAmapLocationClient.setLocationOption(mAmapLocationOption);
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.e("LOG_TAG", "locationservice+onStartCommand");
        // With no previous fix, the next valid fix is treated as the first and posted as
        // NewLocation.
        mPrevoiusLocation=null;
        locationCount=0;
        startLocation();
        // START_STICKY asks the system to recreate the service after it is killed, and the next
        // onStartCommand resets the track state again.
        return START_STICKY;
    }

    //开始定位
    void startLocation(){
        // Relies on initLocationClient having run in onCreate, the only place the client is
        // created.
        mAmapLocationClient.startLocation();
    }

    //停止定位
    void stopLocation(){
        mPrevoiusLocation=null;
        if (mAmapLocationClient!=null){
            Log.e("LOG_TAG", "停止定位");
            mAmapLocationClient.stopLocation();
        }

    }
    @Override
    public void onDestroy() {
        Log.e("LOG_TAG", "locationservce+ondestroy");
        stopForeground(true);
        // Besides stopping the client, this clears the previous fix.
        stopLocation();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("LOG_TAG", "Bind");
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("LOG_TAG", "unBind");
        return super.onUnbind(intent);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            //每次定位的结果都要报告给前台的UI
            sendLocationBroadcast(amapLocation);
            // The broadcast above has already run, so null and failed results still raise the
            // count and appear in the log.
            if (null == amapLocation) {
                return;
            }
            if (amapLocation.getErrorCode() != 0) {
                //定位SDK返回错误码为非0时，是定位失败的
                return;
            }
            // Fixes with a trusted level above 3 are dropped without touching the previous fix.
            if (amapLocation.getTrustedLevel() > 3) {
                //定位SDK返回的置信度大于3时，表示为低点位
                return;
            }
            //第一次定位
            if (mPrevoiusLocation == null) {
                // The first fix has no earlier point to measure from, so it is posted as a
                // NewLocation instead of a TrackPoint.
                NewLocation newLocation=new NewLocation();
                newLocation.setaMapLocation(amapLocation);
                EventBus.getDefault().post(newLocation);
                mPreviousUpdateTime = SystemClock.elapsedRealtime();
                mPrevoiusLocation = amapLocation;
                return;
            }
            //位置没有变化就没必要再画点了
            if (mPrevoiusLocation.getLatitude() == amapLocation.getLatitude() && mPrevoiusLocation.getLongitude() == amapLocation.getLongitude()) {
                // Identical coordinates leave both the previous fix and its time unchanged.
                return;
            }
            LatLng  preLocation= new LatLng(mPrevoiusLocation.getLatitude(), mPrevoiusLocation.getLongitude());
            LatLng curLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            //与上次定位点的距离
            float distance = AMapUtils.calculateLineDistance(preLocation, curLocation);
            //如果偏离程度过大，则舍弃这个点，以上次的为准
            if (distance > 600) {
                // A jump over 600 metres is not posted, yet it becomes the reference point. After
                // a fix 800 m away, a next fix 20 m beyond it yields a 20 m segment.
                mPrevoiusLocation = amapLocation;
                return;
            }
            // From here the fix is the new reference, even if the speed check below drops it.
            mPreviousUpdateTime = SystemClock.elapsedRealtime();
            mPrevoiusLocation = amapLocation;
            // Slow fixes still move the reference point, so distance covered while nearly still is
            // never posted.
            if (amapLocation.getSpeed() < 0.5) {
                return;
            }

            //同上次点距离
            mDurationDistance = distance;

            long systemTime = System.currentTimeMillis();
            // The point gets the elapsed-realtime stamp set above, while setLocationTime gets
            // wall-clock time formatted by Utils.
            TrackPoint trackPoint = new TrackPoint(curLocation,mPreviousUpdateTime);
            trackPoint.setPreLocation(preLocation);
            trackPoint.setDis(mDurationDistance);
            String time=Utils.formatUTC(systemTime, "yyyy-MM-dd HH:mm:ss");
            trackPoint.setLocationTime(time);
            trackPoint.setSpeed(amapLocation.getSpeed());
            EventBus.getDefault().post(trackPoint);

        }

        // Builds a log text from the count, the callback time and the location string, then
        // broadcasts it as the "result" extra.
        private void sendLocationBroadcast(AMapLocation amapLocation){
            locationCount++;
            long time = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append("定位完成" + " 第" + locationCount+"次\n");
            sb.append("回调时间: " + Utils.formatUTC(time, null) + "\n");
            if (amapLocation == null) {
                sb.append("定位失败：location is null!!!!!!!");
            } else {
                sb.append(Utils.getLocationStr(amapLocation));
            }
            Log.e("LOG_TAG",sb.toString());
            Intent intent = new Intent("location_in_background");
            // Limits delivery to receivers in this app's package.
            intent.setPackage(getPackageName());
            // Coordinates go only with the first callback after a start; if that one is null, no
            // later broadcast carries them.
            if (locationCount == 1 && amapLocation != null){
                intent.putExtra("latitude",amapLocation.getLatitude());
                intent.putExtra("longtitude",amapLocation.getLongitude());
            }
            intent.putExtra("result", sb.toString());
            sendBroadcast(intent);
        }
    };
}
