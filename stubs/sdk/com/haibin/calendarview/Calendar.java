/*
 * Stand-in for haibin CalendarView 3.x: one day of the calendar (month 1 to 12), with an optional
 * scheme (a mark text and its colour) and a tag object.
 */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private Object tagObject;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setTagObject(Object tagObject) {
        this.tagObject = tagObject;
    }

    /** The day as "yyyyMMdd". */
    public String getDateString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /**
     * Today is worked out from the device clock on each call, so any Calendar built by hand can
     * report true; in the library, isCurrentDay is a flag that the library sets on the days it
     * builds.
     */
    public boolean isCurrentDay() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).getDateString().equals(getDateString());
    }

    @Override
    public int hashCode() {
        return getDateString().hashCode();
    }
}
