/*
 * Derives default booking times and weekday names from the calendar.
 */
package com.dorrivik.zuche.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LocalUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    // default rental start: today, the next whole hour
    private static Calendar start() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, 1);
        // At 14:35 this gives 15:00; at 23:20 it rolls to 00:00 the next day.
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    public static String getStartTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(start().getTime());
    }

    // default rental end: 7 days after the start
    public static String getEndTime() {
        Calendar c = start();
        // From a 15:00 start this gives 15:00 seven days later.
        c.add(Calendar.DAY_OF_MONTH, 7);
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(c.getTime());
    }

    // "yyyy-MM-dd" -> "周一".."周日"
    public static String dateToWeek(String date) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, c keeps the current time, so today's weekday is returned.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK is 1 for Sunday through 7, hence the -1.
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
