/*
 * Holds the choices of a course filter: scalar ids, a page number, two optional Boolean flags, one
 * selected teacher, and lists of selectable items whose checked flags record what the user picked.
 * init fills each list that is still null, the period and school lists from the cached course info
 * and the rest from fixed entries, so selection getters return only empty strings until it or the
 * setters have run. The getSelect* methods, getcateIds and getSelectSchools turn the checked items
 * of one list into a comma-separated string. fillParamsMap and fillParamsMapChangeClass copy those
 * strings and the scalar fields into a caller's request map, while the reset methods clear checks
 * in place and keep the lists.
 */
package com.dradevia.genearchDev.video;

import android.util.Log;

import com.dradevia.genearchDev.data.CourseInfoCacheManager;
import com.dradevia.genearchDev.fragments.cclass.model.CourseDate;
import com.dradevia.genearchDev.fragments.cclass.model.CourseTime;
import com.dradevia.genearchDev.response.courseInfo.CateBean;
import com.dradevia.genearchDev.response.courseInfo.Grade;
import com.dradevia.genearchDev.response.courseInfo.PeriodBean;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.response.courseInfo.SubjectBean;
import com.dradevia.genearchDev.response.courseInfo.TeacherBean;
import com.dradevia.genearchDev.utils.DeepCloneUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterModel implements Serializable {
    private int type;
    private Long gradationId;
//    年级
    private  Long gradeId;
    private Long classTypeId;
    /**
     * Sent as the id parameter only by fillParamsMapChangeClass; stays 0 until setId is called.
     */
    private long id;
    /**
     * Both fill methods send this as pageNumber; it starts at 0 and nothing here advances it, so
     * callers set it before each request.
     */
    private int pageNumber;
    /**
     * Tri-state flags: null and false both leave the matching key out of the parameter map, and
     * only true adds it; reset puts both back to null.
     */
    private  Boolean isRecommend;
    private Boolean isShow;

    /**
     * Selection lists stay null until init or a setter fills them; every selection and reset
     * method checks for null except resetSubjects.
     */
    List<SchoolBean> mSchoolBeans;
    List<CateBean> mCateBeanList;
    List<Grade> mGradeList;
    List<SubjectBean> mSubjectListBeans;
    List<PeriodBean> periodListBeans;
    List<CourseDate> mCourseDates;
    List<CourseTime> mCourseTimes;
    /**
     * When non-null, fillParamsMap sends its teacher id; reset sets it back to null.
     */
    private TeacherBean mTeacherListBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getGradationId() {
        return gradationId;
    }

    public void setGradationId(Long gradationId) {
        this.gradationId = gradationId;
    }

    public Long getGradeId() {
        return gradeId;
    }

    public void setGradeId(Long gradeId) {
        this.gradeId = gradeId;
    }

    public Long getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Long classTypeId) {
        this.classTypeId = classTypeId;
    }

    public List<CateBean> getmCateBeanList() {
        return mCateBeanList;
    }

    public void setmCateBeanList(List<CateBean> mCateBeanList) {
        this.mCateBeanList = mCateBeanList;
    }

    public List<Grade> getmGradeList() {
        return mGradeList;
    }

    public void setmGradeList(List<Grade> mGradeList) {
        this.mGradeList = mGradeList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Each list is filled only while it is null, so a second call keeps the existing lists and the
     * checks already made on them.
     */
    public  void init(int type){

        // Goes through setPeriodListBeans rather than the field, so the cached period list is
        // sorted by its first id before it is stored.
        if (getPeriodListBeans() == null) {
            setPeriodListBeans(DeepCloneUtils.deepCopy(CourseInfoCacheManager.getInstance().getLocalCacheData().getPeriodList()));
        }

        if (getSchoolBeans() == null) {
            setSchoolBeans(DeepCloneUtils.deepCopy(CourseInfoCacheManager.getInstance().getLocalCacheData().getSchoolList()));
        }

        // Each fixed list is a new ArrayList built inside the call, so two instances never share
        // these lists or their checked flags.
        if (getSubjectListBeans() == null) {
            ArrayList<SubjectBean> list = new ArrayList<SubjectBean>();
            addItems(list,
                    new SubjectBean("语文","A04",3),
                    new SubjectBean("数学","A02",2),
                    new SubjectBean("英语","A01",1),
                    new SubjectBean("物理","A05",5),
                    new SubjectBean("化学","A06",6));
            setSubjectListBeans(list);
        }

        if (getmCateBeanList() == null) {
            ArrayList<CateBean> list = new ArrayList<CateBean>();
            addItems(list, new CateBean("培优","3"), new CateBean("精英","2"), new CateBean("素养","1"),new CateBean("目标","10"),new CateBean("尖子","7"));
            setmCateBeanList(list);
        }

        if (getmGradeList() == null) {
            ArrayList<Grade> list = new ArrayList<Grade>();
            addItems(list, new Grade("幼升小",1),
                    new Grade("1升2",2),
                    new Grade("2升3",3),
                    new Grade("3升4",4),
                    new Grade("4升5",5),
                    new Grade("5升6",6),
                    new Grade("6升7",7),
                    new Grade("7升8",8),
                    new Grade("8升9",9),
                    new Grade("9升高一",10),
                    new Grade("高一升高二",11),
                    new Grade("高二升高三",12),
                    new Grade("3岁",17),
                    new Grade("4岁",18),
                    new Grade("5岁",19));
            setmGradeList(list);
        }

        if (getCourseDates() == null) {
            ArrayList<CourseDate> list = new ArrayList<CourseDate>();
            addItems(list, new CourseDate("周五",5),
                    new CourseDate("周六",6),
                    new CourseDate("周日",7),
                    new CourseDate("每天",0));
            setCourseDates(list);
        }

        if (getCourseTimes() == null) {
            ArrayList<CourseTime> list = new ArrayList<CourseTime>();
            addItems(list, new CourseTime("上午",0),
                    new CourseTime("下午",1),
                    new CourseTime("晚上",2));
            setCourseTimes(list);
        }
    }


    /**
     * The list is raw, so the compiler does not check item types; items are appended in argument
     * order, which is the order the selection getters walk and join.
     */
    public void addItems(List list, Object... param) {

        for (int i = 0; i < param.length; i++) {
            list.add(param[i]);
        }
    }


    /**
     * Joins the names of checked schools with commas; returns "" for a null model, a null list or
     * no checked school. Example: A and C checked, B not, gives "A,C".
     */
    public static String getSelectSchools(FilterModel filterModel) {
        if (filterModel == null || filterModel.getSchoolBeans() == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < filterModel.getSchoolBeans().size(); i++) {
            if (filterModel.getSchoolBeans().get(i).isChecked()) {
                stringBuffer.append(filterModel.getSchoolBeans().get(i).getSchoolName());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0) {
                // The buffer is non-empty only when something was appended, and every append ends
                // with a comma, so lastIndexOf finds that trailing comma and the one-character
                // replace deletes it. Example: "3,7," has its last comma at index 3 and becomes
                // "3,7".
                stringBuffer = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return stringBuffer.toString();
    }

    public List<PeriodBean> getPeriodListBeans() {
        return periodListBeans;
    }

    /**
     * Sorts the given list in place, so the caller's own list is reordered, ascending by the first
     * element of each item's ids; the argument must not be null, since Collections.sort would
     * throw. Example: items with ids [5,6] and [1,2] end up as [1,2] then [5,6].
     */
    public void setPeriodListBeans(List<PeriodBean> periodListBeans) {
        Collections.sort(periodListBeans, new Comparator<PeriodBean>() {
            @Override
            public int compare(PeriodBean o1, PeriodBean o2) {
                try {
                    // Any exception while comparing, such as an empty or null ids list, makes the
                    // pair compare as equal instead of stopping the sort.
                    return o1.getIds().get(0) - o2.getIds().get(0);
                }catch (Exception e){
                    return 0;
                }
            }
        });
        this.periodListBeans = periodListBeans;
    }

    public List<SubjectBean> getSubjectListBeans() {
        return mSubjectListBeans;
    }

    public void setSubjectListBeans(List<SubjectBean> subjectListBeans) {
        this.mSubjectListBeans = subjectListBeans;
    }

    public List<CourseDate> getCourseDates() {
        return mCourseDates;
    }

    public void setCourseDates(List<CourseDate> courseDates) {
        this.mCourseDates = courseDates;
    }

    public List<CourseTime> getCourseTimes() {
        return mCourseTimes;
    }

    public void setCourseTimes(List<CourseTime> courseTimes) {
        this.mCourseTimes = courseTimes;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public TeacherBean getTeacherListBean() {
        return mTeacherListBean;
    }

    public void setTeacherListBean(TeacherBean teacherListBeans) {
        this.mTeacherListBean = teacherListBeans;
    }

    /**
     * May return null; unboxing the result straight into a boolean condition would throw
     * NullPointerException.
     */
    public Boolean getShow() {
        return isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public Boolean getRecommend() {
        return isRecommend;
    }

    public void setRecommend(Boolean recommend) {
        isRecommend = recommend;
    }

    public List<SchoolBean> getSchoolBeans() {
        return mSchoolBeans;
    }

    public void setSchoolBeans(List<SchoolBean> schoolBeans) {
        this.mSchoolBeans = schoolBeans;
    }


    //重置选择的项目
    public void reset() {
        // Clears the teacher and the school, time, date and subject checks, and nulls both flags.
        // Category and grade checks are cleared only by resetCates and resetGrades. No reset method
        // touches the period checks.
        mTeacherListBean = null;

        if (getSchoolBeans() != null) {
            for (int i = 0; i < mSchoolBeans.size(); i++) {
                mSchoolBeans.get(i).setChecked(false);
            }
        }

        if (getCourseTimes() != null) {
            for (int i = 0; i < mCourseTimes.size(); i++) {
                mCourseTimes.get(i).setChecked(false);
            }
        }

        if (getCourseDates() != null) {
            for (int i = 0; i < mCourseDates.size(); i++) {
                mCourseDates.get(i).setChecked(false);
            }
        }

        if (getSubjectListBeans() != null) {
            for (int i = 0; i < mSubjectListBeans.size(); i++) {
                mSubjectListBeans.get(i).setChecked(false);
            }
        }

        // fillParamsMap and fillParamsMapChangeClass treat null like false and leave the key out.
        isRecommend = null;
        isShow = null;
    }

    public void resetCates() {
        if (getmCateBeanList() != null) {
            for (int i = 0; i < mCateBeanList.size(); i++) {
                mCateBeanList.get(i).setChecked(false);
            }
        }
    }

    public void resetGrades() {
        if (getmGradeList() != null) {
            for (int i = 0; i < mGradeList.size(); i++) {
                mGradeList.get(i).setChecked(false);
            }
        }
    }

    /**
     * Unlike resetCates and resetGrades, this has no null guard. The subject list must already be
     * set, for example by init, or it throws NullPointerException.
     */
    public void resetSubjects() {
            for (int i = 0; i < mSubjectListBeans.size(); i++) {
                mSubjectListBeans.get(i).setChecked(false);
            }
    }

    /**
     * Writes into the caller's map, replacing values under the same keys but never removing keys;
     * pageSize is always "20" and campusIds is "" when no school is checked.
     */
    public void fillParamsMap(HashMap<String, String> PARAMS) {

        PARAMS.put("pageSize", "20");
        PARAMS.put("pageNumber", "" + pageNumber);
        PARAMS.put("campusIds", getSelectSchoolIds());
        Log.d("qwer", "fillParamsMap: "+getSelectPeriods());

        // teacherId is added only when a teacher is set, and since the map is not cleared here, a
        // teacherId left from an earlier call on the same map is kept.
        if (mTeacherListBean != null) {
            PARAMS.put("teacherId", "" + mTeacherListBean.getTeacherId());
        }

        //选择当前展示状态
        if (isShow != null && isShow) {
            //搜索展示班级
            PARAMS.put("isShow", "" + isShow);
        }

        //选择当前是否推荐状态
        if (isRecommend != null && isRecommend) {
            //搜索推荐班级
            PARAMS.put("isRecommend", "" + isRecommend);
        }

        // Both keys are always written, as "" when the list is null or nothing is checked;
        // prefixing "" to a String leaves its value unchanged.
        PARAMS.put("classdays", "" + getSelectClassdays());
        PARAMS.put("classTimeTypes", "" + getSelectClasstimes());

        // Logs every entry in the map, including keys the caller put there before this call.
        for (Map.Entry<String, String> entry : PARAMS.entrySet()) {
            Log.e("qwer","PARAMS key="+entry.getKey() + " value="+entry.getValue());
        }
    }

    /**
     * Builds the variant of the parameters that carries id: it sends no pageSize, teacherId or
     * isShow, and isRecommend only when it is true.
     */
    public void fillParamsMapChangeClass(HashMap<String, String> PARAMS) {
        PARAMS.put("pageNumber", "" + pageNumber);
        PARAMS.put("id", "" + id);
        PARAMS.put("campusIds", getSelectSchoolIds());
        if (isRecommend != null && isRecommend) {
            PARAMS.put("isRecommend", "" + isRecommend);
        }

        PARAMS.put("classdays", "" + getSelectClassdays());
        PARAMS.put("classTimeTypes", "" + getSelectClasstimes());
    }

    /**
     * 返回选择的校区ids
     */
    public String getSelectSchoolIds() {
        if (getSchoolBeans() == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getSchoolBeans().size(); i++) {
            if (getSchoolBeans().get(i).isChecked()) {
                stringBuffer.append(getSchoolBeans().get(i).getSchoolId());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0) {
                stringBuffer = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return stringBuffer.toString();
    }
    /**
     * Joins the codes of checked categories in list order. Example: with init's list, checking the
     * entries with codes "3" and "7" gives "3,7".
     */
    public String getcateIds() {
        if (getmCateBeanList() == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getmCateBeanList().size(); i++) {
            if (getmCateBeanList().get(i).isChecked()) {
                stringBuffer.append(getmCateBeanList().get(i).getCode());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0) {
                stringBuffer = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return stringBuffer.toString();
    }

    /**
     * 返回选择的id字符串
     */
    public String getSelectSubjectIds() {
        if (getSubjectListBeans() == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getSubjectListBeans().size(); i++) {
            if (getSubjectListBeans().get(i).isChecked()) {
                stringBuffer.append(getSubjectListBeans().get(i).getSubjectId());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0) {
                stringBuffer = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return stringBuffer.toString();
    }

    /**
     * Joins getValue of each checked course date in list order; sent as classdays by both fill
     * methods.
     */
    public String getSelectClassdays() {
        if (getCourseDates() == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getCourseDates().size(); i++) {
            if (getCourseDates().get(i).isChecked()) {
                stringBuffer.append(getCourseDates().get(i).getValue());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0) {
                stringBuffer = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return stringBuffer.toString();
    }

    /**
     * Joins getValue of each checked course time in list order; sent as classTimeTypes by both
     * fill methods.
     */
    public String getSelectClasstimes() {
        if (getCourseTimes() == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getCourseTimes().size(); i++) {
            if (getCourseTimes().get(i).isChecked()) {
                stringBuffer.append(getCourseTimes().get(i).getValue());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0) {
                stringBuffer = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Each checked period adds all of its ids joined by commas and then one separating comma, and
     * the final trailing comma is trimmed. Example: periods [1,2] and [3] checked gives "1,2,"
     * then "1,2,3," and finally "1,2,3", in the order left by setPeriodListBeans.
     */
    public String getSelectPeriods() {
        if (getPeriodListBeans() == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getPeriodListBeans().size(); i++) {
            if (getPeriodListBeans().get(i).isChecked()) {
                for (int j = 0; j < getPeriodListBeans().get(i).getIds().size(); j++) {
                    stringBuffer.append(getPeriodListBeans().get(i).getIds().get(j));
                    // The comma between ids is skipped after the last id because the separating
                    // comma added after the loop already follows it, which keeps doubled commas
                    // out.
                    if (j != getPeriodListBeans().get(i).getIds().size() - 1) {
                        stringBuffer.append(",");
                    }
                }

                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0) {
                stringBuffer = stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return stringBuffer.toString();
    }
}
