package com.dradevia.genearchDev.video;

import com.dradevia.genearchDev.skyResponse.order.ParameterMapBean;

/**
 * A new order for a video course: its number (sn) and the WeChat Pay request to pay it.
 */
public class SignUpBean extends ParameterMapBean {

    private String sn;

    public String getSn() {
        return sn;
    }
}
