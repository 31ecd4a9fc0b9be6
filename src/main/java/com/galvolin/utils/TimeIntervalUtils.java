/*
 * Reports whether the current time in the GMT+08 zone, counted in minutes since midnight, falls
 * between 06:00 and 17:00 inclusive.
 */
package com.galvolin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeIntervalUtils {

    public static boolean getTimeLimit() {
        boolean tag = false;
        //判断当前北京时间是否在6:00-17:00时间段内
        SimpleDateFormat dfHour = new SimpleDateFormat("HH", Locale.CHINA);
        SimpleDateFormat dfMinute = new SimpleDateFormat("mm", Locale.CHINA);
        dfHour.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        dfMinute.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date date = new Date();
        String hour = dfHour.format(date);
        String minute = dfMinute.format(date);
        // For example, 16:45 gives 1005, inside 360..1020; 17:00 gives 1020 and still counts,
        // while 17:01 gives 1021 and does not.
        int cTime = Integer.parseInt(hour) * 60 + Integer.parseInt(minute);
        int startTime = 6 * 60 + 0;
        int endTime = 17 * 60 + 0;
        if (cTime >= startTime && cTime <= endTime) {
            tag = true;
        }
        return tag;
    }
}
