// Stand-in for AMap's LBSTraceClient: there is no correction service, so the points given come back
// as the corrected line, with its length in metres and the seconds spent at speed 0, on the main thread.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    /**
     * coordinateType is ignored and points are used as given, unlike AMap, which first converts
     * GPS or other coordinate types; onRequestFailed is never called here.
     */
    public void queryProcessedTrace(final int lineId, List<TraceLocation> locations, int coordinateType, final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        double distance = 0;
        long wait = 0;
        for (int i = 0; i < locations.size(); i++) {
            TraceLocation t = locations.get(i);
            points.add(new LatLng(t.getLatitude(), t.getLongitude()));
            if (i > 0) {
                distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
                if (t.speed == 0) {
                    wait += t.time - locations.get(i - 1).time;
                }
            }
        }
        final int meters = (int) Math.round(distance);
        final int seconds = (int) (wait / 1000);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTraceProcessing(lineId, 0, points);
                listener.onFinished(lineId, points, meters, seconds);
            }
        });
    }
}
