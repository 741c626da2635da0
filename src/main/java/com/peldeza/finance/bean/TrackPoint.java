/*
 * One recorded location sample. It is built from a position and an elapsedRealtime timestamp, and
 * setters later add the previous position, a formatted time, an upload flag, a distance and a
 * speed. It satisfies IMoveTrack by returning itself, and it is Parcelable, so all eight fields
 * survive passing through an Intent or Bundle.
 */
package com.peldeza.finance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 轨迹点。timeStamp 为 elapsedRealtime 毫秒，locationTime 为 "yyyy-MM-dd HH:mm:ss"，
 * hasUpLoad "1" 已上传 "0" 未上传；定位服务把它作为 IMoveTrack 事件发出。
 */
public class TrackPoint implements IMoveTrack, Parcelable {
    private LatLng location;
    private LatLng preLocation;
    private String buildName;
    /**
     * Only differences between two stamps are meaningful: subtracting them gives elapsed
     * milliseconds even if the wall clock was changed in between.
     */
    private long timeStamp;
    private String locationTime;
    private String hasUpLoad;
    private float dis;
    private float speed;

    /**
     * Sets only location and timeStamp. preLocation, locationTime and hasUpLoad stay null, and dis
     * and speed stay 0 until their setters run.
     */
    public TrackPoint(LatLng location, long timeStamp) {
        this.location = location;
        this.timeStamp = timeStamp;
    }

    public TrackPoint(LatLng location, String buildName, long timeStamp) {
        this(location, timeStamp);
        this.buildName = buildName;
    }

    /**
     * Must read in exactly the order writeToParcel writes: two LatLng values, buildName,
     * timeStamp, locationTime, hasUpLoad, dis, speed. A new field goes at the same place in both
     * methods.
     */
    protected TrackPoint(Parcel in) {
        // Passing the LatLng class loader lets the nested Parcelable be rebuilt, and a null
        // location that was written comes back as null.
        location = in.readParcelable(LatLng.class.getClassLoader());
        preLocation = in.readParcelable(LatLng.class.getClassLoader());
        buildName = in.readString();
        timeStamp = in.readLong();
        locationTime = in.readString();
        hasUpLoad = in.readString();
        dis = in.readFloat();
        speed = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeParcelable(preLocation, flags);
        dest.writeString(buildName);
        dest.writeLong(timeStamp);
        dest.writeString(locationTime);
        dest.writeString(hasUpLoad);
        dest.writeFloat(dis);
        dest.writeFloat(speed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackPoint> CREATOR = new Creator<TrackPoint>() {
        @Override
        public TrackPoint createFromParcel(Parcel in) {
            return new TrackPoint(in);
        }

        @Override
        public TrackPoint[] newArray(int size) {
            return new TrackPoint[size];
        }
    };

    @Override
    public TrackPoint getTrackPoint() {
        return this;
    }

    public LatLng getLocation() {
        return location;
    }

    /**
     * Throws NullPointerException when location is null, so use it only on points built with a
     * location.
     */
    public double getLatitude() {
        return location.latitude;
    }

    public double getLongitude() {
        return location.longitude;
    }

    public LatLng getPreLocation() {
        return preLocation;
    }

    public void setPreLocation(LatLng preLocation) {
        this.preLocation = preLocation;
    }

    public String getBuildName() {
        return buildName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public String getHasUpLoad() {
        return hasUpLoad;
    }

    public void setHasUpLoad(String hasUpLoad) {
        this.hasUpLoad = hasUpLoad;
    }

    public float getDis() {
        return dis;
    }

    public void setDis(float dis) {
        this.dis = dis;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
