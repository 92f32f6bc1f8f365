package com.dradevia.genearchDev.fragments.cclass.model;

import java.io.Serializable;

/**
 * A time-of-day option of the class filter: its label and the value sent to the server
 * (0 morning, 1 afternoon, 2 evening).
 */
public class CourseTime implements Serializable {

    private String name;
    private int value;
    private boolean checked;

    public CourseTime(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
