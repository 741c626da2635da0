/*
 * Converts each character to its GB2312 bytes, turns two-byte results into one number and looks
 * that number up in a table of ascending boundaries. The index of the matching interval picks a
 * lowercase letter.
 */
package com.peldeza.finance.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（按GB2312一级汉字的拼音排序区间），其他字符原样保留
 */
public class CharacterParser {
    private static final int[] CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324,
            49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            byte[] bytes = String.valueOf(c).getBytes(GB2312);
            // The two bytes are combined high byte first into one unsigned value. A character that
            // does not encode to two bytes, such as ASCII, gets code 0, which lies below every
            // boundary, so it passes through unchanged.
            int code = bytes.length == 2 ? ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff) : 0;
            char letter = c;
            // CODES holds one more entry than LETTERS, so CODES[i + 1] is always in bounds.
            // Interval i is half-open, from CODES[i] up to but not including CODES[i + 1].
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    letter = LETTERS.charAt(i);
                    break;
                }
            }
            sb.append(letter);
        }
        return sb.toString();
    }
}
