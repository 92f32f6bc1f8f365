/*
 * A pickable campus that keeps its own checked flag but does not implement Checkable. CourseInfo's
 * reset and joinText therefore skip it, while getSelectSchool and getSelectSchoolString read it
 * directly.
 */
package com.dradevia.genearchDev.response.courseInfo;

import java.io.Serializable;

/**
 * A campus of the school and the district it lies in.
 */
public class SchoolBean implements Serializable {

    private int schoolId;
    private String schoolCode;
    private String schoolName;
    private String regionName;
    private boolean checked;

    /**
     * Sets only name and checked; schoolId stays 0, so a checked campus built here gives "0" in
     * getSelectSchool.
     */
    public SchoolBean(String schoolName, boolean checked) {
        this.schoolName = schoolName;
        this.checked = checked;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getRegionName() {
        return regionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The label shown in pick lists.
     */
    @Override
    public String toString() {
        return schoolName;
    }
}
