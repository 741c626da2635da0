// Stand-in for AMap's TraceListener: the results of a trace correction, by line id.
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {
    void onRequestFailed(int lineId, String errorInfo);

    void onTraceProcessing(int lineId, int index, List<LatLng> segment);

    void onFinished(int lineId, List<LatLng> linePoints, int distance, int waitingTime);
}
