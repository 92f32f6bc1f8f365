/*
 * Pairs a NewCClassBean course with an integer code through plain accessors, with no other logic.
 */
package com.dradevia.genearchDev.response;

import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;

public class ClassInfo {

    private NewCClassBean course;
    private int code;

    public NewCClassBean getCourse() {
        return course;
    }

    public void setCourse(NewCClassBean course) {
        this.course = course;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
