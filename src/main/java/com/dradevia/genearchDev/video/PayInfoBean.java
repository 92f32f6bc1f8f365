package com.dradevia.genearchDev.video;

/**
 * A request, sent over the event bus, to buy a lesson (ordertype 2) or a course of the video course
 * page.
 */
public class PayInfoBean {

    private int courseId;
    private int lessonId;
    private int ordertype;
    private double price;

    public PayInfoBean(int courseId, int lessonId, int ordertype, double price) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.ordertype = ordertype;
        this.price = price;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getOrdertype() {
        return ordertype;
    }
}
