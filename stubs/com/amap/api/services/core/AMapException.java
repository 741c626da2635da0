// Stand-in for AMap's search AMapException: the result codes the searches report.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The host's geocoder could not be reached. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;
}
