/*
 * Shows a marker's info window as one dark-gray TextView on a white background, built fresh for
 * each marker from its title. getInfoContents supplies nothing, so the whole window comes from
 * getInfoWindow.
 */
package com.peldeza.finance.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * Info window of the track map: the marker's title (customer, check-in time and address, one per
 * line) on a white box.
 */
public class MyInfoWindow implements AMap.InfoWindowAdapter {
    private Context context;

    public MyInfoWindow(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is made on every call, so nothing carries over between markers. The padding
        // values are raw pixels, not dp.
        TextView textView = new TextView(context);
        textView.setText(marker.getTitle());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundColor(Color.WHITE);
        textView.setPadding(20, 15, 20, 15);
        return textView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
