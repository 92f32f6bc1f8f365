package com.dradevia.genearchDev.skyResponse.order;

import com.dradevia.genearchDev.skyResponse.cclass.CClassBean;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;

import java.io.Serializable;

/**
 * A class of an order: the class (course), how the enrolment list shows it (courseNew), the price
 * paid for it and the item's subtotal.
 */
public class OrderItem implements Serializable {

    private CClassBean course;
    private NewCClassBean courseNew;
    private double price;
    private double subtotal;

    public CClassBean getCourse() {
        return course;
    }

    public NewCClassBean getCourseNew() {
        return courseNew;
    }

    public double getPrice() {
        return price;
    }

    public double getSubtotal() {
        return subtotal;
    }
}
