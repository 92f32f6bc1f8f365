package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * A course's details from the timetable server. code is a string here ("100" = success).
 */
public class DataInfo {

    private String code;
    private List<MyClassBean> data;

    public String getCode() {
        return code;
    }

    public List<MyClassBean> getData() {
        return data;
    }
}
