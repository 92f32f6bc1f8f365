/*
 * Holds one attended course as read-only data: each field has a getter and none has a setter, so
 * nothing in this class changes a course after it is filled. Being Serializable, a whole course
 * can be written out and read back in one piece.
 */
package com.dradevia.genearchDev.response;

import java.io.Serializable;

/**
 * A course the student attends: teacher, subject, the dates it runs ("yyyy-MM-dd", and as
 * milliseconds in startDateTime/endDateTime), the time of day, campus, classroom and phone.
 */
public class MyClassBean implements Serializable {

    /**
     * An int that reads as 0 when the value is absent, so 0 can't be told apart from a missing id.
     */
    private int courseId;
    private String courseName;
    private String subjectName;
    private String teacherName;
    private String teacherPhoto;
    private String beginDate;
    private String endDate;
    /**
     * The long millisecond fields read as 0 when absent, which is the epoch and not "no date".
     */
    private long startDateTime;
    private long endDateTime;
    /**
     * The time of day is kept as plain text, apart from the millisecond fields, and nothing here
     * parses it.
     */
    private String coursetime;
    private String deptName;
    private String classroom;
    private String tel;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getClassroom() {
        return classroom;
    }

    public String getTel() {
        return tel;
    }
}
