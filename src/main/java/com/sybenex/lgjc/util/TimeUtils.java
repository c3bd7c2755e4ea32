/*
 * Splits a millisecond duration into days, hours, minutes and seconds, and compares two timestamp
 * strings by their parsed instants.
 */
package com.sybenex.lgjc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具。
 */
public class TimeUtils {

    /**
     * 毫秒数拆成 {天, 时, 分, 秒}
     */
    public static long[] longToString(long ms) {
        // Example: 90061000 ms is 90061 s, which gives 1 day with 3661 s left, so 1 hour, 1 minute
        // and 1 second; leftover milliseconds are dropped.
        long seconds = ms / 1000;
        long day = seconds / (24 * 60 * 60);
        long hour = seconds % (24 * 60 * 60) / (60 * 60);
        long minute = seconds % (60 * 60) / 60;
        long second = seconds % 60;
        return new long[]{day, hour, minute, second};
    }

    /**
     * 比较两个 "yyyy-MM-dd HH:mm:ss" 时间
     *
     * @return 1 第一个时间晚于第二个；2 相同；3 第一个时间早于第二个；0 无法解析
     */
    public static int getTimeCompareSize(String firstTime, String secondTime) {
        // A new formatter is made per call, using the default time zone. Only a parse failure maps
        // to 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date first = format.parse(firstTime);
            Date second = format.parse(secondTime);
            if (first.getTime() > second.getTime()) {
                return 1;
            } else if (first.getTime() == second.getTime()) {
                return 2;
            } else {
                return 3;
            }
        } catch (ParseException e) {
            return 0;
        }
    }
}
