package com.dradevia.genearchDev.response;

/**
 * A student already registered under the same name, with the mother's phone number.
 */
public class CheckStudent {

    private String name;
    private String motherTel;

    public String getName() {
        return name;
    }

    public String getMotherTel() {
        return motherTel;
    }
}
