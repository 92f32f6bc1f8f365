/*
 * Holds one class of the web shop reply, with nested beans for its campus, its lessons and each
 * lesson's teacher. Every nested type is Serializable along with the outer class, so the whole
 * object graph serializes. getTeachersString walks the lessons to build one line of teacher names.
 */
package com.dradevia.genearchDev.skyResponse.cclass;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A class of the web shop: its names, campus, dates and time, state ("waited", "started",
 * "ended"), places left (stock), fees, and its lessons with their teachers.
 */
public class CClassBean implements Serializable {

    private long id;
    private String name;
    private String realName;
    private CampusBean campus;
    private String classDate;
    private String classTime;
    private String scheduleStatus;
    private int stock;
    private int classFee;
    private int bookFee;
    private List<CourseInfosBean> courseInfos;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public CampusBean getCampus() {
        return campus;
    }

    public String getClassDate() {
        return classDate;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getScheduleStatus() {
        return scheduleStatus;
    }

    public int getStock() {
        return stock;
    }

    public int getClassFee() {
        return classFee;
    }

    public int getBookFee() {
        return bookFee;
    }

    public List<CourseInfosBean> getCourseInfos() {
        return courseInfos;
    }

    /**
     * The names of the class's teachers, one per lesson and without repeats, joined by spaces.
     */
    public String getTeachersString() {
        // LinkedHashSet drops repeated names but keeps the order in which they first appear. For
        // example, lessons taught by A, B, A give "A B".
        Set<String> names = new LinkedHashSet<>();
        if (courseInfos != null) {
            for (CourseInfosBean info : courseInfos) {
                // A lesson with no teacher, or whose teacher has no name, is skipped and adds no
                // empty gap.
                if (info.getTeachers() != null && info.getTeachers().getName() != null) {
                    names.add(info.getTeachers().getName());
                }
            }
        }
        // With no lessons or no named teachers the result is "".
        return TextUtils.join(" ", names);
    }

    public static class CampusBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class CourseInfosBean implements Serializable {
        private TeachersBean teachers;

        public TeachersBean getTeachers() {
            return teachers;
        }
    }

    /**
     * The teacher of one lesson; getTeachersString reads only the name, not the photo.
     */
    public static class TeachersBean implements Serializable {
        private String name;
        private String photo;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
