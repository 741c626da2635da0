/*
 * Wraps one AMapLocation passed in through the setter. There is no getter.
 */
package com.peldeza.finance.event;

import com.amap.api.location.AMapLocation;

/**
 * 定位服务启动后的第一个有效定位
 */
public class NewLocation {
    private AMapLocation aMapLocation;

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
