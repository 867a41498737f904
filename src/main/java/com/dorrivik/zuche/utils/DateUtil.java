/*
 * Formats epoch milliseconds or the current time with a caller-given SimpleDateFormat pattern
 * under Locale.CHINA, creating a new formatter on each call.
 */
package com.dorrivik.zuche.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getCurrentDate(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
