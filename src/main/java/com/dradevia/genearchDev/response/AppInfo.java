package com.dradevia.genearchDev.response;

/**
 * A text of the app (e.g. the change-class rules): the body, and in foot the campuses' phone
 * numbers as a JSON array of SchoolInfoBean.
 */
public class AppInfo {

    private String body;
    private String foot;

    public String getBody() {
        return body;
    }

    public String getFoot() {
        return foot;
    }
}
