package com.dradevia.genearch.bean;

import java.io.Serializable;

/**
 * A day of the week on which classes are held: its label and the value sent to the server.
 */
public class ClassDaysBean implements Serializable {

    private String text;
    private int value;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
