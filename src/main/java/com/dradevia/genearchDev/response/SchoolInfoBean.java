package com.dradevia.genearchDev.response;

/**
 * A campus and its phone number.
 */
public class SchoolInfoBean {

    private String dept;
    private String tel;

    public String getDept() {
        return dept;
    }

    public String getTel() {
        return tel;
    }
}
