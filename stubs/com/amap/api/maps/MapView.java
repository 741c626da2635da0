// Stand-in for AMap's MapView: a plain view (background only) that gives one AMap after onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class MapView extends View {
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xfff5f3ef);
        BitmapDescriptorFactory.init(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new AMap(this);
        }
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These do nothing here; AMap's MapView pauses, resumes and saves its rendering state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.stopMyLocation();
        }
    }
}
