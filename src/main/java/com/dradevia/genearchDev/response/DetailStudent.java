/*
 * Holds a student's profile as read-only data; the class has only getters, so nothing in it
 * changes the fields. Ranks, grade code and class number are strings. The school id and the three
 * target school ids are ints, so they read 0 when unset. target gives the chosen schools by name
 * in TargetBean entries, apart from the three numeric ids.
 */
package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * A student's profile: school, grade, class, rankings, the parents' phones, birthday, address and
 * the target schools (target holds their names, targetSchool1..3 their ids, 0 = none).
 */
public class DetailStudent {

    private String studentCode;
    private String studentName;
    private String imgUrl;
    private String motherTel;
    private String fatherTel;
    /**
     * An int, so an unset value reads 0 rather than null.
     */
    private int schoolId;
    private String schoolName;
    private String gradeCode;
    private String gradeName;
    private String classNo;
    private String gradeRank;
    private String gradeEnglishRank;
    private String gradeMathRank;
    private String gradeChineseRank;
    private String birthDay;
    private String address;
    /**
     * 0 covers both "no target" and a field that was never set, because 0 is also the int default.
     */
    private int targetSchool1;
    private int targetSchool2;
    private int targetSchool3;
    /**
     * Names only, kept apart from the three ids; null if never set.
     */
    private List<TargetBean> target;

    public String getStudentCode() {
        return studentCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMotherTel() {
        return motherTel;
    }

    public String getFatherTel() {
        return fatherTel;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassNo() {
        return classNo;
    }

    public String getGradeRank() {
        return gradeRank;
    }

    public String getGradeEnglishRank() {
        return gradeEnglishRank;
    }

    public String getGradeMathRank() {
        return gradeMathRank;
    }

    public String getGradeChineseRank() {
        return gradeChineseRank;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getAddress() {
        return address;
    }

    public int getTargetSchool1() {
        return targetSchool1;
    }

    public int getTargetSchool2() {
        return targetSchool2;
    }

    public int getTargetSchool3() {
        return targetSchool3;
    }

    public List<TargetBean> getTarget() {
        return target;
    }

    /**
     * Holds only a school name; being static, it can be created without an outer DetailStudent.
     */
    public static class TargetBean {
        private String schoolName;

        public String getSchoolName() {
            return schoolName;
        }
    }
}
