package com.dradevia.genearchDev.response;

import com.dradevia.genearchDev.response.login.Student;

import java.util.List;

/**
 * The students of a phone number, with their grades.
 */
public class StudentListInfo {

    private List<Student> studentList;

    public List<Student> getStudentList() {
        return studentList;
    }
}
