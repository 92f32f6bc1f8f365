/*
 * Response listing courses that can be switched to. It adds four things to GlobalSkyResponse: a
 * campus value, a change count, one course and a list of courses. In ChangeClassResponse each
 * entry wraps its course in ChangeClassListBean with its own changeCount. Here, list holds
 * CClassBean objects directly, and changeCount is one value for the whole response.
 */
package com.dradevia.genearchDev.skyResponse.changeClass;

import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;
import com.dradevia.genearchDev.skyResponse.cclass.CClassBean;

import java.util.List;

/**
 * 描述：<获取可转课课程> <br/>
 */
public class ChangeableClassResponse extends GlobalSkyResponse{

    /**
     * campus : null
     * changeCount : 1
     * course : {"renli":null,"xiaozu":null,"homeroomTeacherVo":null,"assistantTeacherVo":null,"advanceSubjectIds":null,"isBq":false,"preferentialScheme":null,"isFenXiao":false,"isPunch":false,"canUseDiscount":null,"labelToGrade":"-1","campuses":null}
     * list : [{"changeCount":1,"course":{"renli":{"course":{"id":9,"courseSn":"20181113-70009","nsCourseId":250,"className":"测试","classTypeId":6,"classTypeName":"日语","gradationId":3,"gradationName":"高中","gradeId":24,"gradeName":"高二","subjectId":169,"subjectName":"日语（中）","maxEnrol":20,"periodId":6,"periodName":"四周期","realEnrol":1,"minEnrol":-1,"enrolStartDate":1541952000000,"enrolEndDate":1548604800000,"courseStartDate":1542211200000,"courseEndDate":1542297599000,"crmProductSn":"","crmCourseName":"","crmCourseSn":"","classTimeType":3,"isContinuity":0,"isMarking":0,"isUpgrade":1,"isAdvance":false,"isBq":0,"isFx":0,"isShow":0,"earnestM":3000,"brandId":1,"recommendReason":"","virtualEnrol":21,"isPunch":0,"classFee":111,"bookFee":1,"isLearnVideo":1,"videoId":"196814922342352896"},"status":{"id":0,"serial":0,"stateName":"人满","checkProgress":0,"enrolProgress":0,"stateStartDate":null}},"xiaozu":null,"homeroomTeacherVo":null,"assistantTeacherVo":null,"advanceSubjectIds":null,"isBq":false,"preferentialScheme":null,"isFenXiao":false,"isPunch":false,"canUseDiscount":null,"labelToGrade":"-1","campuses":[]}},{"changeCount":1,"course":{"renli":{"course":{"id":8,"courseSn":"20181114-70009","nsCourseId":250,"className":"测试","classTypeId":6,"classTypeName":"日语","gradationId":3,"gradationName":"高中","gradeId":24,"gradeName":"高二","subjectId":169,"subjectName":"日语（中）","maxEnrol":20,"periodId":6,"periodName":"四周期","realEnrol":1,"minEnrol":-1,"enrolStartDate":1541952000000,"enrolEndDate":1548604800000,"courseStartDate":1542211200000,"courseEndDate":1542297599000,"crmProductSn":"","crmCourseName":"","crmCourseSn":"","classTimeType":3,"isContinuity":0,"isMarking":0,"isUpgrade":1,"isAdvance":false,"isBq":0,"isFx":0,"isShow":0,"earnestM":3000,"brandId":1,"recommendReason":"","virtualEnrol":21,"isPunch":0,"classFee":1,"bookFee":1,"isLearnVideo":0,"videoId":null},"status":{"id":0,"serial":0,"stateName":"人满","checkProgress":0,"enrolProgress":0,"stateStartDate":null}},"xiaozu":null,"homeroomTeacherVo":null,"assistantTeacherVo":null,"advanceSubjectIds":null,"isBq":false,"preferentialScheme":null,"isFenXiao":false,"isPunch":false,"canUseDiscount":null,"labelToGrade":"-1","campuses":[]}}]
     */

    private Object campus;
    /**
     * changeCount is a primitive int, so it defaults to 0 when absent.
     */
    private int changeCount;
    /**
     * The single course; in the doc sample most of its nested fields are null.
     */
    private CClassBean course;
    /**
     * list stays null if never set, so callers should check it before iterating.
     */
    private List<CClassBean> list;


    public CClassBean getCourse() {
        return course;
    }

    public void setCourse(CClassBean course) {
        this.course = course;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    /**
     * campus is typed Object and the sample shows null, so callers must check for null and for the
     * runtime type before casting.
     */
    public Object getCampus() {
        return campus;
    }

    public void setCampus(Object campus) {
        this.campus = campus;
    }

    public List<CClassBean> getList() {
        return list;
    }

    public void setList(List<CClassBean> list) {
        this.list = list;
    }
}
