package com.dradevia.genearchDev.skyResponse.cart;

import android.content.Context;

import com.dradevia.genearchDev.skyResponse.cclass.CClassBean;
import com.dradevia.genearchDev.skyResponse.cclass.NewCClassBean;

/**
 * A class in the cart: the class (course), how the enrolment list shows it (courseNew), whether it
 * is picked for paying, and which way of buying it was chosen (classCountType).
 */
public class CartItem {

    private Long id;
    private boolean isSelected;
    private int classCountType;
    private CClassBean course;
    private NewCClassBean courseNew;

    public Long getId() {
        return id;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public int getClassCountType() {
        return classCountType;
    }

    public CClassBean getCourse() {
        return course;
    }

    public NewCClassBean getCourseNew() {
        return courseNew;
    }

    /**
     * The badge of the class's kind, as the enrolment list shows it.
     */
    public int getResId(Context context) {
        return courseNew == null ? 0 : courseNew.getResId(context);
    }

    /**
     * A way to buy the class; the same as the enrolment list's rules.
     */
    public static class RulesBean extends NewCClassBean.RulesBean {
    }
}
