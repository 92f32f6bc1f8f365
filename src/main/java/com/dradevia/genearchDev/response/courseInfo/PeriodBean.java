/*
 * A pickable term for CourseInfo: getText gives periodName for the joined names, and
 * getSelectPeroid emits each entry of ids. No field except checked has a setter.
 */
package com.dradevia.genearchDev.response.courseInfo;

import com.dradevia.genearchDev.widget.Checkable;

import java.io.Serializable;
import java.util.List;

/**
 * A term of a school year; one term may stand for several term ids.
 */
public class PeriodBean implements Checkable, Serializable {

    /**
     * May be null; a checked term then adds its name to the name string but nothing to the id
     * string.
     */
    private List<Integer> ids;
    private String periodName;
    private String year;
    private int periodCount;
    private boolean checked;

    public List<Integer> getIds() {
        return ids;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getYear() {
        return year;
    }

    public int getPeriodCount() {
        return periodCount;
    }

    @Override
    public String getText() {
        return periodName;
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
