/*
 * Holds one scheduled lesson: its content, focus, lesson number, attendance status code, course
 * name and time, and two millisecond timestamps. The date getters format classDate through static
 * SimpleDateFormat instances and a static Calendar shared by every instance. The status code is
 * stored as text and parsed on every call, which picks a label in getSchemeString and a color
 * resource in getSchemeColor.
 */
package com.dradevia.genearchDev.response;

import android.content.Context;

import com.dradevia.genearchDev.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyCourseCalendar implements Serializable {


    /**
     * Shared by every instance and reused by each date getter; getWeek also changes cal. They use
     * the device's default time zone, so the day reported for a timestamp follows the device
     * setting.
     */
    public static final SimpleDateFormat yy = new SimpleDateFormat("yyyy");
    public static final SimpleDateFormat mm = new SimpleDateFormat("MM");
    public static final SimpleDateFormat dd = new SimpleDateFormat("dd");
    public static final SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat mm_dd = new SimpleDateFormat("MM-dd");
    public static final Calendar cal = Calendar.getInstance();
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so index 0 is Sunday.
     */
    public static final String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};


    /**
     * 课程内容
     */
    private String courseContent;

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    /**
     * 课程重点
     */
    private String lessonFocus;

    public String getLessonFocus() {
        return lessonFocus;
    }

    public void setLessonFocus(String lessonFocus) {
        this.lessonFocus = lessonFocus;
    }

    private int classNo;

    public int getClassNo() {
        return classNo;
    }

    public void setClassNo(int classNo) {
        this.classNo = classNo;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    /**
     * Integer.parseInt throws NumberFormatException when status is null or not an integer.
     */
    public int getStatusInt() {
        return Integer.parseInt(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Milliseconds since the epoch, as passed to new Date by the date getters.
     */
    private long classDate;

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    private String courseTime;

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    private long shouldClassDate;

    public long getShouldClassDate() {
        return shouldClassDate;
    }

    public void setShouldClassDate(long shouldClassDate) {
        this.shouldClassDate = shouldClassDate;
    }

    /**
     * Formats classDate with the yyyy pattern and parses the result, giving the same int as
     * getYear.
     */
    public int getDateString() {
        return Integer.parseInt(yy.format(new Date(classDate)));
    }

    public int getYear() {
        return Integer.parseInt(yy.format(new Date(classDate)));
    }

    /**
     * The MM text keeps a leading zero, such as "03", which parseInt turns into 3; getDay works
     * the same way.
     */
    public int getMonth() {
        return Integer.parseInt(mm.format(new Date(classDate)));
    }

    public int getDay() {
        return Integer.parseInt(dd.format(new Date(classDate)));
    }

    /**
     * Points the shared cal at classDate, then maps DAY_OF_WEEK (1 for Sunday through 7 for
     * Saturday) to 0 to 6 for weekDays. For a Monday, 2 − 1 = 1 gives 星期一.
     */
    public String getWeek() {
        cal.setTime(new Date(classDate));
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    /**
     * Gives the zero-padded month and day joined by a hyphen, for example "03-07".
     */
    public String getMonthAndDay() {
        return mm_dd.format(new Date(classDate));
    }


    private String courseName;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Parses status on each call, and a non-numeric value throws NumberFormatException. Codes 0 to
     * 6 map to labels. Code 0 shows the lesson number, so classNo 5 gives 第5讲. Any other integer
     * keeps the default 未考勤.
     */
    public String getSchemeString() {
        String scheme = "未考勤";
        switch (Integer.parseInt(status)) {
            case 0:
                scheme = "第" + classNo + "讲";
                break;
            case 1:
                scheme = "上课";
                break;
            case 2:
                scheme = "缺课";
                break;
            case 3:
                scheme = "试听";
                break;
            case 4:
                scheme = "跟班补";
                break;
            case 5:
                scheme = "网补";
                break;
            case 6:
                scheme = "不考勤";
                break;
        }
        return scheme;
    }

    /**
     * Starts from state_1, so codes outside 0 to 6 get the same color as 0. Codes 3 and 4 share
     * state_4, and 5 and 6 share state_5. As in getSchemeString, a non-numeric status throws
     * before any color is chosen.
     */
    public int getSchemeColor(Context context) {
        int state = Integer.parseInt(status);
        int color = context.getResources().getColor(R.color.state_1);
        switch (state) {
            case 0:
                color = context.getResources().getColor(R.color.state_1);
                break;
            case 1:
                color = context.getResources().getColor(R.color.state_2);
                break;
            case 2:
                color = context.getResources().getColor(R.color.state_3);
                break;
            case 3:
                color = context.getResources().getColor(R.color.state_4);
                break;
            case 4:
                color = context.getResources().getColor(R.color.state_4);
                break;
            case 5:
                color = context.getResources().getColor(R.color.state_5);
                break;
            case 6:
                color = context.getResources().getColor(R.color.state_5);
                break;
        }
        return color;
    }
}
