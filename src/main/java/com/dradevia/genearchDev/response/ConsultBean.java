/*
 * Holds two strings, a group id and a state, behind plain accessors; the class adds no checks or
 * conversion.
 */
package com.dradevia.genearchDev.response;

public class ConsultBean {
    /**
     * 咨询专员组ID 封装对象
    */

    private String hxGroupId;

    private String state;

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
