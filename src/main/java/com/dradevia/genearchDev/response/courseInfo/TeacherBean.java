package com.dradevia.genearchDev.response.courseInfo;

import java.io.Serializable;

/**
 * A teacher of the city. indexTag (initial letter), sortTag (pinyin) and islastOne (last of its
 * letter) are worked out on the device for the A-Z list. Two beans of one teacher id are equal.
 */
public class TeacherBean implements Serializable {

    private int teacherId;
    private String teacherName;
    private String indexTag;
    private String sortTag;
    private boolean islastOne;
    private boolean checked;

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public String getSortTag() {
        return sortTag;
    }

    public void setSortTag(String sortTag) {
        this.sortTag = sortTag;
    }

    public void setIslastOne(boolean islastOne) {
        this.islastOne = islastOne;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TeacherBean && ((TeacherBean) o).teacherId == teacherId;
    }

    @Override
    public int hashCode() {
        return teacherId;
    }
}
