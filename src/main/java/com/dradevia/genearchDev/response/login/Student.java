package com.dradevia.genearchDev.response.login;

import java.io.Serializable;

/**
 * A student of the logged-in parent. nickName is the parent's role ("妈妈"); checked marks the
 * student picked in the app.
 */
public class Student implements Serializable {

    private int studentId;
    private String studentCode;
    private String studentName;
    private String nickName;
    private String photo;
    private int cityId;
    private String gradeCode;
    private boolean checked;

    public int getStudentId() {
        return studentId;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The name shown in chat, e.g. "小明的妈妈", or the student's name when no role is given.
     */
    public String getfullNickName() {
        if (nickName == null || nickName.length() == 0) {
            return studentName;
        }
        return studentName + "的" + nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getCityId() {
        return cityId;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
