/*
 * Holds the fields of a new-student form and turns the ones that carry a value into a map of
 * multipart text parts keyed by field name. Callers fill the fields through the setters, then call
 * createRequestBodyMap, which wraps each kept value with BaseReq.createRequestBody.
 */
package com.dradevia.genearchDev.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AddStudentReq extends BaseReq {

    private String tel;
    private String schoolName;
    private String region;
    private String coupon;
    private String studentName;
    /**
     * schoolId and cityId are ints, so an unset value is 0, and 0 is what keeps them out of the
     * map.
     */
    private int schoolId;
    private String gradeCode;
    private int cityId;
    private String campusCode;

    public String getCampusCode() {
        return campusCode;
    }

    public void setCampusCode(String campusCode) {
        this.campusCode = campusCode;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Builds a fresh HashMap from the current field values on each call, so setter changes made
     * after one call show up in the next. A string is skipped when TextUtils.isEmpty is true,
     * meaning null or "", and an int is skipped when it is 0. For example, schoolId 12 becomes the
     * part "12", while a blank coupon adds no "coupon" key. The map does not keep insertion order.
     */
    public Map<String, RequestBody> createRequestBodyMap() {
        Map<String, RequestBody> map = new HashMap<>();
        if (!TextUtils.isEmpty(coupon))
            map.put("coupon", createRequestBody(coupon));
        if (!TextUtils.isEmpty(studentName))
            map.put("studentName", createRequestBody(studentName));
        if (!TextUtils.isEmpty(gradeCode))
            map.put("gradeCode", createRequestBody(gradeCode));
        if (!TextUtils.isEmpty(schoolName))
            map.put("schoolName", createRequestBody(schoolName));
        // Concatenating with "" turns the int into its decimal text before it is wrapped.
        if (schoolId != 0)
            map.put("schoolId", createRequestBody(schoolId + ""));
        if (cityId != 0)
            map.put("cityId", createRequestBody(cityId + ""));
        if (!TextUtils.isEmpty(region))
            map.put("region", createRequestBody(region));
        if (!TextUtils.isEmpty(tel))
            map.put("tel", createRequestBody(tel));
        if (!TextUtils.isEmpty(campusCode))
            map.put("campusCode", createRequestBody(campusCode));
        return map;
    }
}
