package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * The notices sent since a given time.
 */
public class SkyMsgWrap {

    private List<SkyMessage> notificationList;

    public List<SkyMessage> getNotificationList() {
        return notificationList;
    }
}
