package com.dradevia.genearchDev.skyResponse;

/**
 * A web page's request to open a screen of the app (link "skyeduapp:{...}"): the student to switch
 * to, the screen's appkey, its url and the parameters (common) handed to it.
 */
public class H5OpenBean {

    private String studentCode;
    private int appkey;
    private String url;
    private String common;

    public String getStudentCode() {
        return studentCode;
    }

    public int getAppkey() {
        return appkey;
    }

    public String getUrl() {
        return url;
    }

    public String getCommon() {
        return common;
    }
}
