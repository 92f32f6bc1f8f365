package com.dradevia.genearchDev.video;

import android.text.TextUtils;

import com.dradevia.genearchDev.request.BaseReq;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Query of the video course list: the page, the student, and the picked grade, terms, subjects and
 * levels. Blank fields are left out.
 */
public class CourseReq extends BaseReq {

    private int currPage;
    private int pageSize;
    private String studentCode;
    private String gradeCode;
    private String periodCount;
    private String subjectCode;
    private String cateCode;

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setPeriodCount(String periodCount) {
        this.periodCount = periodCount;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public Map<String, RequestBody> createRequestBodyMap() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("currPage", createRequestBody(currPage + ""));
        map.put("pageSize", createRequestBody(pageSize + ""));
        if (!TextUtils.isEmpty(studentCode))
            map.put("studentCode", createRequestBody(studentCode));
        if (!TextUtils.isEmpty(gradeCode))
            map.put("gradeCode", createRequestBody(gradeCode));
        if (!TextUtils.isEmpty(periodCount))
            map.put("periodCount", createRequestBody(periodCount));
        if (!TextUtils.isEmpty(subjectCode))
            map.put("subjectCode", createRequestBody(subjectCode));
        if (!TextUtils.isEmpty(cateCode))
            map.put("cateCode", createRequestBody(cateCode));
        return map;
    }
}
