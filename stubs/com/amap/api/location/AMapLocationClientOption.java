// Stand-in for AMap's AMapLocationClientOption: the interval, once mode and address lookup are what
// change the stand-in's behaviour; the other switches concern AMap's own engine and are accepted as is.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;
    boolean once;
    boolean needAddress = true;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    /**
     * The mode is ignored, so a Device_Sensors client here still uses every enabled provider,
     * where AMap would use GPS only.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }

    /** Also turns on once mode. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        if (latest) {
            once = true;
        }
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        return this;
    }
}
