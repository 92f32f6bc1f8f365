/*
 * A pickable class level: as a Checkable it gives its name as text and keeps the checked flag that
 * CourseInfo.getSelectCate reads to join codes.
 */
package com.dradevia.genearchDev.response.courseInfo;

import com.dradevia.genearchDev.widget.Checkable;

import java.io.Serializable;

/**
 * A class level, e.g. "培优" with code "3".
 */
public class CateBean implements Checkable, Serializable {

    private int id;
    private String code;
    private String name;
    private boolean checked;

    /**
     * Sets only name and code; id stays 0 and checked starts false.
     */
    public CateBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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
}
