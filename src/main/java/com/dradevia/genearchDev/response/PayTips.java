package com.dradevia.genearchDev.response;

/**
 * Notes shown before paying: the title (top) and the text (body, "\n" marks line breaks).
 */
public class PayTips {

    private String top;
    private String body;

    public String getTop() {
        return top;
    }

    public String getBody() {
        return body;
    }
}
