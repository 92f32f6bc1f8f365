package com.dradevia.genearchDev.fragments.cclass.model;

import java.io.Serializable;

/**
 * A day-of-week option of the class filter: its label and the value sent to the server.
 */
public class CourseDate implements Serializable {

    private String name;
    private int value;
    private boolean checked;

    public CourseDate(String name, int value) {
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
