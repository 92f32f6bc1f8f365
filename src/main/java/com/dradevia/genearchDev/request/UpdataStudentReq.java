/*
 * Collects the editable parts of a student profile, all held as strings, and turns the filled ones
 * into multipart text parts keyed by field name. Setters fill the fields. createRequestBodyMap
 * then checks each field with TextUtils.isEmpty and wraps the kept values with
 * BaseReq.createRequestBody. A field left null or blank is therefore absent from the map rather
 * than sent as an empty part.
 */
package com.dradevia.genearchDev.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UpdataStudentReq extends BaseReq implements Serializable {


    /**
     * path 头像地址
     * gradeRank : 年纪名次
     * gradeEnglishRank : 英语名次
     * gradeMathRank : 数学名次
     * gradeChineseRank : 语文名次
     * classNo : 班级ID
     * schoolId : 学校ID
     * fatherTel : 家长电话
     * birthDay : 出生日期
     * address : 家庭住址
     * targetSchool1 :志愿学校1
     * targetSchool2 :志愿学校2
     * targetSchool3 :志愿学校3
     */

    private String path;
    private String studentCode;
    private String gradeCode;
    /**
     * The rank fields are held as text, so whatever the caller sets, numeric or not, is passed on
     * unchanged.
     */
    private String gradeRank;
    private String gradeEnglishRank;
    private String gradeMathRank;
    private String gradeChineseRank;
    private String classNo;
    /**
     * schoolId is a String here, unlike the int in AddStudentReq. Its text is sent as given, and
     * an empty string, not 0, is what leaves it out.
     */
    private String schoolId;
    private String fatherTel;
    /**
     * Sent as the caller's text; this class applies no date parsing or format to it.
     */
    private String birthDay;
    private String address;
    private String targetSchool1;
    private String targetSchool2;
    private String targetSchool3;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeEnglishRank() {
        return gradeEnglishRank;
    }

    public void setGradeEnglishRank(String gradeEnglishRank) {
        this.gradeEnglishRank = gradeEnglishRank;
    }

    public String getGradeMathRank() {
        return gradeMathRank;
    }

    public void setGradeMathRank(String gradeMathRank) {
        this.gradeMathRank = gradeMathRank;
    }

    public String getGradeChineseRank() {
        return gradeChineseRank;
    }

    public void setGradeChineseRank(String gradeChineseRank) {
        this.gradeChineseRank = gradeChineseRank;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public String getGradeRank() {
        return gradeRank;
    }

    public void setGradeRank(String gradeRank) {
        this.gradeRank = gradeRank;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getFatherTel() {
        return fatherTel;
    }

    public void setFatherTel(String fatherTel) {
        this.fatherTel = fatherTel;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }


    public String getTargetSchool1() {
        return targetSchool1;
    }

    public void setTargetSchool1(String targetSchool1) {
        this.targetSchool1 = targetSchool1;
    }

    public String getTargetSchool2() {
        return targetSchool2;
    }

    public void setTargetSchool2(String targetSchool2) {
        this.targetSchool2 = targetSchool2;
    }

    public String getTargetSchool3() {
        return targetSchool3;
    }

    public void setTargetSchool3(String targetSchool3) {
        this.targetSchool3 = targetSchool3;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Each call builds a new HashMap from the current values and adds up to thirteen parts, one
     * per checked field, though the map does not keep that order. Example: with only studentCode
     * "S1" and fatherTel set, the map holds exactly the two keys studentCode and fatherTel. A
     * field set to "" is treated the same as null.
     */
    public Map<String, RequestBody> createRequestBodyMap() {
        Map<String, RequestBody> map = new HashMap<>();
        if (!TextUtils.isEmpty(studentCode))
            map.put("studentCode", createRequestBody(studentCode));
        if (!TextUtils.isEmpty(gradeRank))
            map.put("gradeRank", createRequestBody(gradeRank));
        if (!TextUtils.isEmpty(gradeEnglishRank))
            map.put("gradeEnglishRank", createRequestBody(gradeEnglishRank));
        if (!TextUtils.isEmpty(gradeMathRank))
            map.put("gradeMathRank", createRequestBody(gradeMathRank));
        if (!TextUtils.isEmpty(gradeChineseRank))
            map.put("gradeChineseRank", createRequestBody(gradeChineseRank));
        if (!TextUtils.isEmpty(classNo))
            map.put("classNo", createRequestBody(classNo));
        if (!TextUtils.isEmpty(schoolId))
            map.put("schoolId", createRequestBody(schoolId));
        if (!TextUtils.isEmpty(fatherTel))
            map.put("fatherTel", createRequestBody(fatherTel));
        if (!TextUtils.isEmpty(birthDay))
            map.put("birthDay", createRequestBody(birthDay));
        if (!TextUtils.isEmpty(address))
            map.put("address", createRequestBody(address));
        // The three target school fields are checked on their own, so any of them may be sent
        // without the others.
        if (!TextUtils.isEmpty(targetSchool1))
            map.put("targetSchool1", createRequestBody(targetSchool1));
        if (!TextUtils.isEmpty(targetSchool2))
            map.put("targetSchool2", createRequestBody(targetSchool2));
        if (!TextUtils.isEmpty(targetSchool3))
            map.put("targetSchool3", createRequestBody(targetSchool3));
        return map;
    }
}
