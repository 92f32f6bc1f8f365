/*
 * Plain data holder for one student. It has an id, a period and a grade code. For each of math,
 * chinese and english it pairs an int Test field with a String Cate field, and it adds five
 * numbered english int fields. It has no logic and no parent class. Unlike the other beans here,
 * it does not implement Serializable, so it cannot be used where Java serialization is required.
 */
package com.dradevia.genearchDev.response;

public class StudentSocre {

    /**
     * The int fields default to 0, so an unset value cannot be told apart from a real zero. The
     * String fields default to null.
     */
    private int mathTest;
    private int studentId;
    private String englishCate;
    private int chineseTest;
    private String chineseCate;
    private String mathCate;
    private int englishTest;
    private String period;
    /**
     * english1 to english5 are declared out of numeric order (3, 4, 1, 2, 5). Declaration order
     * does not affect access by name.
     */
    private int english3;
    private int english4;
    private int english1;
    private int english2;
    private int english5;
    private String gradeCode;

    public int getEnglish4() {
        return english4;
    }

    public void setEnglish4(int english4) {
        this.english4 = english4;
    }

    public int getChineseTest() {
        return chineseTest;
    }

    public void setChineseTest(int chineseTest) {
        this.chineseTest = chineseTest;
    }

    public int getEnglish5() {
        return english5;
    }

    public void setEnglish5(int english5) {
        this.english5 = english5;
    }

    public String getChineseCate() {
        return chineseCate;
    }

    public void setChineseCate(String chineseCate) {
        this.chineseCate = chineseCate;
    }

    public int getEnglish1() {
        return english1;
    }

    public void setEnglish1(int english1) {
        this.english1 = english1;
    }

    public int getEnglish2() {
        return english2;
    }

    public void setEnglish2(int english2) {
        this.english2 = english2;
    }

    public String getEnglishCate() {
        return englishCate;
    }

    public void setEnglishCate(String englishCate) {
        this.englishCate = englishCate;
    }

    public int getEnglish3() {
        return english3;
    }

    public void setEnglish3(int english3) {
        this.english3 = english3;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getEnglishTest() {
        return englishTest;
    }

    public void setEnglishTest(int englishTest) {
        this.englishTest = englishTest;
    }

    public String getMathCate() {
        return mathCate;
    }

    public void setMathCate(String mathCate) {
        this.mathCate = mathCate;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getMathTest() {
        return mathTest;
    }

    public void setMathTest(int mathTest) {
        this.mathTest = mathTest;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }
}
