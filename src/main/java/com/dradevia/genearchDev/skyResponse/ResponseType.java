package com.dradevia.genearchDev.skyResponse;

/**
 * The kinds of result (GlobalSkyResponse type) the app tells apart.
 */
public enum ResponseType {

    success("success");

    private final String desc;

    ResponseType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
