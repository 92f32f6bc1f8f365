/*
 * Holds one teacher of the teachers reply: id, names, photo, introduction and lists of campuses,
 * grades and subjects. getGradeAndSubjectString joins the grade and subject lists into one display
 * string.
 */
package com.dradevia.genearchDev.skyResponse;

import android.text.TextUtils;

import java.util.List;

/**
 * A teacher of the school: names, photo, introduction, and the campuses, grades and subjects where
 * they teach.
 */
public class Teacher {

    private long id;
    private String name;
    private String englishName;
    private String photo;
    private String introduce;
    private List<String> campuses;
    private List<String> grades;
    private List<String> subjects;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<String> getCampuses() {
        return campuses;
    }

    public List<String> getGrades() {
        return grades;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    /**
     * "grades:subjects", each part comma-joined, e.g. "初一,初二:数学".
     */
    public String getGradeAndSubjectString() {
        // A null list becomes an empty part, but the colon always stays. For example, null grades
        // and subjects [数学] give ":数学", and both null give ":".
        return (grades == null ? "" : TextUtils.join(",", grades)) + ":"
                + (subjects == null ? "" : TextUtils.join(",", subjects));
    }
}
