/*
 * Holds one course of the user's list, with a getter and setter per field; MyCourseAdapter reads
 * the cover path, name and lesson count. Numeric fields stay 0 until set.
 */
package com.dradevia.genearchDev.video;

/**
 * 我的课程-数据模型
 */
public class MyCourseBean {
    /**
     * Relative path; the adapter prefixes ServerConfig.BASE_PIC_URL before loading it.
     */
    private String coverImg; //封面
    private String courseName; //课名称
    private int courseId; //课id
    private long classDateBegin; //开始时间
    private long classDateEnd;//结束时间
    private int buyStatus; //购买状态
    /**
     * Shown in the list as the number followed by 次课, so 8 becomes 8次课.
     */
    private int lessonCount; //课时
    private double totalPrice; //总价

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }


    public long getClassDateEnd() {
        return classDateEnd;
    }

    public void setClassDateEnd(long classDateEnd) {
        this.classDateEnd = classDateEnd;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getClassDateBegin() {
        return classDateBegin;
    }

    public void setClassDateBegin(long classDateBegin) {
        this.classDateBegin = classDateBegin;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
