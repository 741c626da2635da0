// Stand-in for the timeselector library's TextUtil used by this app: null or "" is empty ("null" is not).
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
