/*
 * Holds a city's filter options and turns the user's picks into strings. Each getSelect* method
 * walks one list, keeps the checked entries and comma-joins their codes, ids or names through
 * append, and gives null instead of an empty string. reset clears the flags of four lists;
 * campuses, teachers and class days keep theirs. The checked flags are ordinary fields, so they
 * are serialized along with the options.
 */
package com.dradevia.genearchDev.response.courseInfo;

import com.dradevia.genearch.bean.ClassDaysBean;
import com.dradevia.genearchDev.widget.Checkable;

import java.io.Serializable;
import java.util.List;

/**
 * The options of a city (grades, terms, subjects, levels, campuses, teachers, class days), kept in
 * the disk cache. The beans carry the user's picks; the getSelect* methods join them.
 */
public class CourseInfo implements Serializable {

    private List<Grade> gradeList;
    private List<PeriodBean> periodList;
    private List<SubjectBean> subjectList;
    private List<CateBean> cateList;
    private List<SchoolBean> schoolList;
    private List<TeacherBean> teacherList;
    private List<ClassDaysBean> classDays;

    public List<Grade> getGradeList() {
        return gradeList;
    }

    public List<PeriodBean> getPeriodList() {
        return periodList;
    }

    public List<SubjectBean> getSubjectList() {
        return subjectList;
    }

    public List<CateBean> getCateList() {
        return cateList;
    }

    public List<SchoolBean> getSchoolList() {
        return schoolList;
    }

    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    public List<ClassDaysBean> getClassDays() {
        return classDays;
    }

    /**
     * Ids of the picked terms (every id of each picked term), e.g. "1,2,5"; null when none is picked.
     */
    public String getSelectPeroid() {
        // A null list gives null, the same as no pick, so callers can't tell the two apart.
        if (periodList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (PeriodBean bean : periodList) {
            // A checked term whose ids are null adds nothing; if every checked term lacks ids, the
            // result is null.
            if (bean.isChecked() && bean.getIds() != null) {
                // For example, checked terms with ids [1,2] and [5] give "1,2,5".
                for (Integer id : bean.getIds()) {
                    append(builder, String.valueOf(id));
                }
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * Covers the same picks as getSelectPeroid, but joins term names, one per term however many
     * ids it has.
     */
    public String getSelectPeroidString() {
        return joinText(periodList);
    }

    /**
     * Codes of the picked subjects, comma-joined; null when none is picked.
     */
    public String getSelectSubject() {
        if (subjectList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (SubjectBean bean : subjectList) {
            if (bean.isChecked()) {
                // StringBuilder.append writes a null code as the text "null", so a checked subject
                // with no code sends "null".
                append(builder, bean.getSubjectCode());
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    public String getSelectSubjectString() {
        return joinText(subjectList);
    }

    /**
     * Codes of the picked levels, comma-joined; null when none is picked.
     */
    public String getSelectCate() {
        if (cateList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (CateBean bean : cateList) {
            if (bean.isChecked()) {
                append(builder, bean.getCode());
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    public String getSelectCateString() {
        return joinText(cateList);
    }

    /**
     * Codes of the picked grades, comma-joined; null when none is picked.
     */
    public String getSelectGrade() {
        if (gradeList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Grade bean : gradeList) {
            if (bean.isChecked()) {
                append(builder, bean.getCode());
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    public String getSelectGradeString() {
        return joinText(gradeList);
    }

    /**
     * Ids of the picked campuses, comma-joined; null when none is picked.
     */
    public String getSelectSchool() {
        if (schoolList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (SchoolBean bean : schoolList) {
            if (bean.isChecked()) {
                // getSchoolId is an int, so a campus without an id is sent as "0".
                append(builder, String.valueOf(bean.getSchoolId()));
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * Written out here rather than through joinText, because SchoolBean does not implement
     * Checkable.
     */
    public String getSelectSchoolString() {
        if (schoolList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (SchoolBean bean : schoolList) {
            if (bean.isChecked()) {
                append(builder, bean.getSchoolName());
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * Unpicks every term, subject, grade and level.
     */
    public void reset() {
        // schoolList is not cleared, so a campus pick survives reset.
        uncheck(periodList);
        uncheck(subjectList);
        uncheck(gradeList);
        uncheck(cateList);
    }

    /**
     * Sets every flag to false and skips a null list.
     */
    private static void uncheck(List<? extends Checkable> list) {
        if (list != null) {
            for (Checkable checkable : list) {
                checkable.setChecked(false);
            }
        }
    }

    /**
     * Joins getText of the checked entries: checked "5升6" and "6升7" give "5升6,6升7". Gives null
     * when the list is null or nothing is checked.
     */
    private static String joinText(List<? extends Checkable> list) {
        if (list == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Checkable checkable : list) {
            if (checkable.isChecked()) {
                append(builder, checkable.getText());
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * The comma depends only on the builder's length, so an empty first value leaves no comma
     * before the next: "" then "A" gives "A".
     */
    private static void append(StringBuilder builder, String value) {
        if (builder.length() > 0) {
            builder.append(",");
        }
        builder.append(value);
    }
}
