/*
 * Holds name, grade, class number, a list of SzShareScoreBean entries, an apparise text, a
 * comment, a sky value and a header URL for one student. Unlike the other beans it does not extend
 * BaseBean, and all fields are Strings or a list that stay null until set.
 */
package com.dradevia.genearch.bean;

import java.util.List;

public class SzShareInfoBean {

    private String name;
    private String grade;
    private String classNo;
    /**
     * beans is stored and returned by reference, null until setBeans is called, so callers must
     * check before iterating.
     */
    private List<SzShareScoreBean> beans;
    private String apparise;
    private String comment;
    private String sky;
    private String headerUrl;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<SzShareScoreBean> getBeans() {
        return beans;
    }

    public void setBeans(List<SzShareScoreBean> beans) {
        this.beans = beans;
    }

    /**
     * The field and accessors are spelled apparise; callers and any key-based mapping must use
     * that exact spelling.
     */
    public String getApparise() {
        return apparise;
    }

    public void setApparise(String apparise) {
        this.apparise = apparise;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSky() {
        return sky;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }
}
