/*
 * Stand-in for the mp3recorder module's time helpers.
 */
package com.czt.mp3recorder.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getCurrentTimeInString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getCurrentMillis() {
        return String.valueOf(System.currentTimeMillis());
    }
}
