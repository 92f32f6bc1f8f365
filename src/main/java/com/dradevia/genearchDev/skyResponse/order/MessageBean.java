package com.dradevia.genearchDev.skyResponse.order;

import java.io.Serializable;

/**
 * The state message of a payment page, e.g. {"code":0,"name":"pay_state"}.
 */
public class MessageBean implements Serializable {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
