/*
 * Holds a subject's id, code and name, fixed when it is built, plus a checked flag that pick lists
 * change through the Checkable methods.
 */
package com.dradevia.genearchDev.response.courseInfo;

import com.dradevia.genearchDev.widget.Checkable;

import java.io.Serializable;

/**
 * A subject, e.g. "数学" with code "A02".
 */
public class SubjectBean implements Checkable, Serializable {

    private int subjectId;
    private String subjectCode;
    private String subjectName;
    /**
     * No constructor sets this, so each new subject starts unchecked.
     */
    private boolean checked;

    public SubjectBean(String subjectName, String subjectCode, int subjectId) {
        this.subjectName = subjectName;
        this.subjectCode = subjectCode;
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Pick lists label the subject by its name, not by its code.
     */
    @Override
    public String getText() {
        return subjectName;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
