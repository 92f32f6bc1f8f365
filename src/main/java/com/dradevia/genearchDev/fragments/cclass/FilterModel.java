/*
 * Holds the state of a course filter screen. It keeps option lists for schools, subjects, periods,
 * categories, grades, class days and class times, and each item carries its own checked flag. It
 * also keeps a keyword, a page number, a teacher and two boolean switches. init fills any option
 * list that is still null from a per-city disk cache entry, or else from a bundled JSON asset. The
 * getSelect helpers join the checked items of one list into a comma-separated string, which the
 * two fill methods copy into a request parameter map; reset and the resetX methods clear checked
 * flags without replacing lists.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearch.bean.ClassDaysBean;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.fragments.cclass.model.CourseDate;
import com.dradevia.genearchDev.fragments.cclass.model.CourseTime;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.CateBean;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.Grade;
import com.dradevia.genearchDev.response.courseInfo.PeriodBean;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.response.courseInfo.SubjectBean;
import com.dradevia.genearchDev.response.courseInfo.TeacherBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FilterModel implements Serializable {
    private int pageNumber;
    private String keyword;
    private Long gradationId; //学段ID
    private Long gradeId;//年级ID
    private Long classTypeId;//课程分类ID
    int number;

    List<CateBean> mCateBeanList;
    List<Grade> mGradeList;
    List<PeriodBean> periodListBeans;
    List<SubjectBean> mSubjectListBeans;
    List<CourseDate> mCourseDates;
    List<CourseTime> mCourseTimes;
    /**
     * Selected teacher, or null for none; fillParamsMap sends an empty teacherId when it is null,
     * and reset sets it back to null.
     */
    private TeacherBean mTeacherListBean;

    List<SchoolBean> mSchoolBeans;
    /**
     * Both flags are sent as "true" or "false" strings by fillParamsMap and are cleared by reset.
     */
    private boolean isShow = false;
    private boolean isRecommend = false;
    /**
     * Sent as the "id" parameter only by fillParamsMapChangeClass; the default 0 is sent if it was
     * never set.
     */
    private long id;

    /**
     * Only stored and returned; init takes its own type argument and does not read or write this
     * field.
     */
    private int type;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
     * Fills only the option lists that are still null, so calling it again, or after a caller has
     * set a list, keeps the existing items and their checked flags. If the asset text is empty or
     * parses to null, the method returns before touching any list. The type argument is not read.
     */
    public void init(int type) {
        // The cache key and the asset fallback below are both built from the selected city.
        String cacheKey = "course_info" + SkyApplication.getInstance().getSelectCity().getCityId();
        // The cached object is cast without a type check; a null result sends control to the asset
        // fallback below.
        BaseResponse<CourseInfo> baseResponse = (BaseResponse<CourseInfo>) CacheDiskUtils.getInstance().getSerializable(cacheKey);
        if (baseResponse == null) {
            // fall back to the bundled course config for the selected city
            String body = MinUtils.readAssetsConifgAsTxt("config/base_course_info_" + SkyApplication.getInstance().getSelectCity().getCityId() + ".json");
            if (TextUtils.isEmpty(body)) {
                return;
            }
            baseResponse = GsonUtils.fromJson(body, new TypeToken<BaseResponse<CourseInfo>>() {
            }.getType());
            if (baseResponse == null) {
                return;
            }
        }


        // Each server list is stored as given when the matching field is still null; for periods,
        // setPeriodListBeans also sorts that list in place.
        if (getSchoolBeans() == null) {
            setSchoolBeans(baseResponse != null ? baseResponse.getData().getSchoolList() : new ArrayList<>());
        }
        if (getSubjectListBeans() == null) {
            setSubjectListBeans(baseResponse != null ? baseResponse.getData().getSubjectList() : new ArrayList<>());
        }
        if (getPeriodListBeans() == null) {
            setPeriodListBeans(baseResponse != null ? baseResponse.getData().getPeriodList() : new ArrayList<>());
        }
        if (getmCateBeanList() == null) {
            setmCateBeanList(baseResponse != null ? baseResponse.getData().getCateList() : new ArrayList<>());
        }

        if (getmGradeList() == null) {
            setmGradeList(baseResponse != null ? baseResponse.getData().getGradeList() : new ArrayList<>());
        }


        // Class days are converted from ClassDaysBean text and value pairs into CourseDate items,
        // in server order. If the response has no class days, the list stays null and
        // getSelectClassdays returns an empty string.
        if (getCourseDates() == null) {
            if (baseResponse.getData().getClassDays() != null) {
                List<CourseDate> dates = new ArrayList<>();
                for (ClassDaysBean bean : baseResponse.getData().getClassDays()) {
                    dates.add(new CourseDate(bean.getText(), bean.getValue()));

                }

                setCourseDates(dates);
            }

        }

        // Class times are not taken from the response. Three fixed items are built: morning,
        // afternoon and evening, with values 0, 1 and 2. Checking morning and evening therefore
        // yields classTimeTypes "0,2".
        if (getCourseTimes() == null) {
            List<CourseTime> times = new ArrayList<>();
            addItems(times, (new CourseTime("上午", 0))
                    , new CourseTime("下午", 1)
                    , new CourseTime("晚上", 2));
            setCourseTimes(times);
        }


    }

    /**
     * Appends items to list in argument order through a raw List, so element types are not checked
     * at compile time.
     */
    public void addItems(List list, Object... items) {
        for (int i = 0; i < items.length; i++) {
            list.add(items[i]);
        }
    }

    /**
     * Joins the names of checked schools with commas in list order; for example, schools A, B and
     * C with A and C checked give "A,C". Returns an empty string for a null model, a null school
     * list or no checked school.
     */
    public static String getSelectSchools(FilterModel model) {
        if (model == null || model.getSchoolBeans() == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < model.getSchoolBeans().size(); i++) {

            if (model.getSchoolBeans().get(i).isChecked()) {
                stringBuffer.append(model.getSchoolBeans().get(i).getSchoolName());
                stringBuffer.append(",");
            }
        }
        try {
            // Every checked item appends a trailing comma, so the last comma is always that
            // trailing one, and removing it turns "A,C," into "A,C". With no checked items the
            // buffer is empty and nothing is removed.
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }


    public List<PeriodBean> getPeriodListBeans() {
        return periodListBeans;
    }

    public void setPeriodListBeans(List<PeriodBean> periodListBeans) {
        // Sorts the caller's list in place when it is non-null, so such a list must be modifiable.
        // Items are ordered ascending by the first entry of their ids. If reading that entry fails
        // for either side, for example because ids is empty, the pair compares as equal and keeps
        // its relative order.
        if (periodListBeans != null) Collections.sort(periodListBeans, new Comparator<PeriodBean>() {
            @Override
            public int compare(PeriodBean left, PeriodBean right) {
                try {
                    int id1 = left.getIds().get(0);
                    int id2 = right.getIds().get(0);
                    return id1 - id2;// 按第一个id升序排序
                } catch (Exception e) {

                }
                return 0;
            }
        });
        this.periodListBeans = periodListBeans;
    }

    public List<SubjectBean> getSubjectListBeans() {
        return mSubjectListBeans;
    }

    public void setSubjectListBeans(List<SubjectBean> mSubjectListBeans) {
        this.mSubjectListBeans = mSubjectListBeans;
    }

    public List<CourseDate> getCourseDates() {
        return mCourseDates;
    }

    public void setCourseDates(List<CourseDate> mCourseDates) {
        this.mCourseDates = mCourseDates;
    }

    public List<CourseTime> getCourseTimes() {
        return mCourseTimes;
    }

    public void setCourseTimes(List<CourseTime> mCourseTimes) {
        this.mCourseTimes = mCourseTimes;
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

    public void setTeacherListBean(TeacherBean mTeacherListBean) {
        this.mTeacherListBean = mTeacherListBean;
    }

    public boolean getShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean getRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean show) {
        isRecommend = show;
    }

    public List<SchoolBean> getSchoolBeans() {
        return mSchoolBeans;
    }

    public void setSchoolBeans(List<SchoolBean> mSchoolBeans) {
        this.mSchoolBeans = mSchoolBeans;
    }

    /**
     * Returns the filter to no selection: it drops the teacher, unchecks every item in each
     * non-null list and clears both flags. Lists, keyword, page number, id and the grade,
     * gradation and category ids are left as they are, so options loaded by init stay available.
     */
    public void reset() {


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
        if (getmGradeList() != null) {
            for (int i = 0; i < mGradeList.size(); i++) {
                mGradeList.get(i).setChecked(false);
            }
        }
        if (getPeriodListBeans() != null) {
            for (int i = 0; i < periodListBeans.size(); i++) {
                periodListBeans.get(i).setChecked(false);
            }
        }

        if (getmCateBeanList() != null) {

            for (int i = 0; i < mCateBeanList.size(); i++) {
                mCateBeanList.get(i).setChecked(false);
            }
        }
        isRecommend = false;
        isShow = false;

    }


    /**
     * Unchecks categories only and leaves the other lists' selections alone; a null list is
     * skipped.
     */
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
     * Unlike resetCates and resetGrades, this loop has no null guard, so the subject list must be
     * set first, for example by init.
     */
    public void resetSubjects() {
        for (int i = 0; i < mSubjectListBeans.size(); i++) {
            mSubjectListBeans.get(i).setChecked(false);
        }
    }

    /**
     * Writes the list-screen query into map and overwrites keys already present. pageSize is
     * always "20". keyword is added only when non-empty, so a keyword already in map is kept.
     * campusIds, classdays and classTimeTypes are comma-joined selections and may be empty
     * strings; booleans become "true" or "false".
     */
    public void fillParamsMap(HashMap<String, String> map) {
        map.put("pageSize", "20");
        map.put("pageNumber", pageNumber + "");
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        map.put("campusIds", getSelectSchoolIds());
        // When no teacher is chosen, an empty teacherId is sent rather than leaving the key out.
        if (mTeacherListBean != null)
            map.put("teacherId", mTeacherListBean.getTeacherId() + "");
        else
            map.put("teacherId", "");
        map.put("isShow", getShow() + "");
        map.put("isRecommend", getRecommend() + "");
        map.put("classdays", getSelectClassdays() + "");
        map.put("classTimeTypes", getSelectClasstimes() + "");


    }

    /**
     * Builds a smaller query for the change-class request, with no pageSize, keyword or teacher
     * and with the id field added. isRecommend is added only when true, so a false value leaves
     * any existing isRecommend key in map untouched.
     */
    public void fillParamsMapChangeClass(HashMap<String, String> map) {
        map.put("pageNumber", pageNumber + "");
        map.put("id", id + "");
        map.put("campusIds", getSelectSchoolIds());
        if (isRecommend) {
            map.put("isRecommend", isRecommend + "");
        }
        map.put("classdays", getSelectClassdays() + "");
        map.put("classTimeTypes", getSelectClasstimes() + "");


    }


    /**
     * Same joining as getSelectSchools but with school ids; for example, checked ids 3 and 7 give
     * "3,7". This is the campusIds value that both fill methods send.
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
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Joins the codes of checked categories; getSelectcateIds joins their ids instead, so the two
     * can differ for the same selection.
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
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Joins the subject codes, not ids, of checked subjects in list order, or returns an empty
     * string when the list is null.
     */
    public String getSelectSubjectIds() {
        if (getSubjectListBeans() == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getSubjectListBeans().size(); i++) {

            if (getSubjectListBeans().get(i).isChecked()) {
                stringBuffer.append(getSubjectListBeans().get(i).getSubjectCode());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Joins the codes of checked grades; returns an empty string when the list is null or nothing
     * is checked.
     */
    public String getSelectGradeIds() {
        if (getmGradeList() == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getmGradeList().size(); i++) {
            if (getmGradeList().get(i).isChecked()) {
                stringBuffer.append(getmGradeList().get(i).getCode());
                stringBuffer.append(",");
            }
        }
        try {
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Joins the period counts of checked periods. The order follows the list as sorted by
     * setPeriodListBeans, ascending by first id.
     */
    public String getSelectPeriods() {
        if (getPeriodListBeans() == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getPeriodListBeans().size(); i++) {

            if (getPeriodListBeans().get(i).isChecked()) {
                stringBuffer.append(getPeriodListBeans().get(i).getPeriodCount());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Joins the CourseDate values of checked days; when the list came from init, these are the
     * ClassDaysBean values copied there.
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
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Joins CourseTime values, which are among 0, 1 and 2 when the list was built by init.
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
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Joins the ids of checked categories; see getcateIds for the code-based variant.
     */
    public String getSelectcateIds() {
        if (getmCateBeanList() == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < getmCateBeanList().size(); i++) {

            if (getmCateBeanList().get(i).isChecked()) {
                stringBuffer.append(getmCateBeanList().get(i).getId());
                stringBuffer.append(",");
            }
        }

        try {
            if (stringBuffer.length() > 0)
                stringBuffer.replace(stringBuffer.lastIndexOf(","), stringBuffer.lastIndexOf(",") + 1, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public void setNumber(int number) {
    }
}
