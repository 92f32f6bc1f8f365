/*
 * Wraps the course list: data has one DataBean per term, and each DataBean pairs a term name with
 * that term's MyClassBean courses.
 */
package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * The student's courses grouped by term. code is a string here ("100" = success).
 */
public class MyClassResponse {

    /**
     * A String, so a success check must compare it with "100" as text, not as a number.
     */
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String periodName;
        private List<MyClassBean> courseList;

        public String getPeriodName() {
            return periodName;
        }

        public List<MyClassBean> getCourseList() {
            return courseList;
        }
    }
}
