/*
 * Holds what the login reply gives for the parent: the session token, the phone number, the chat
 * account name and password, the students and their courses. After parsing, only the chat password
 * and the student list can be replaced.
 */
package com.dradevia.genearchDev.response.login;

import java.util.List;

/**
 * The logged-in parent: token, phone, chat account, students and the courses they attend.
 */
public class User {

    private String token;
    private String tel;
    private String hxusername;
    private String hxpassword;
    private List<Student> studentList;
    private List<CourseListBean> courseList;

    public String getToken() {
        return token;
    }

    public String getTel() {
        return tel;
    }

    public String getHxusername() {
        return hxusername;
    }

    public String getHxpassword() {
        return hxpassword;
    }

    /**
     * Keeps a new chat password on the same user object, so later reads of getHxpassword see it.
     */
    public void setHxpassword(String hxpassword) {
        this.hxpassword = hxpassword;
    }

    public List<Student> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<Student> studentList) {
        this.studentList = studentList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Each course entry carries only its id.
     */
    public static class CourseListBean {

        private int courseId;

        public int getCourseId() {
            return courseId;
        }
    }
}
