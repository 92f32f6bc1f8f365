/*
 * A pickable grade for CourseInfo: as a Checkable it gives its name as text, and getSelectGrade
 * joins its code. Unlike CateBean, it has a no-argument constructor and setters for id, code and
 * name.
 */
package com.dradevia.genearchDev.response.courseInfo;

import com.dradevia.genearchDev.widget.Checkable;

import java.io.Serializable;

/**
 * A grade, e.g. code "A05" named "5升6".
 */
public class Grade implements Checkable, Serializable {

    private int id;
    private String code;
    private String name;
    private boolean checked;

    public Grade() {
    }

    /**
     * Sets name and id only. code stays null, so a checked grade built this way adds "null" to
     * getSelectGrade.
     */
    public Grade(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The label shown in pick lists.
     */
    @Override
    public String toString() {
        return name;
    }
}
