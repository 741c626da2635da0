/*
 * Holds a single static flag that screens read to decide whether the network is available.
 */
package com.peldeza.finance.utils;

public class NetWorkUtils {
    /**
     * 网络是否连接，断网时由网络变化监听置为false
     */
    public static boolean isNerConnect = true;
}
