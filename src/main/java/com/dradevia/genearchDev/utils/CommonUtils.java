package com.dradevia.genearchDev.utils;

import java.util.Calendar;

/**
 * Date helpers.
 */
public class CommonUtils {

    /**
     * Number of calendar days from the day of from to the day of to (local time); 0 on the same
     * day, negative when to is earlier.
     */
    public static int dateInterval(long from, long to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 3600_000.0));
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
