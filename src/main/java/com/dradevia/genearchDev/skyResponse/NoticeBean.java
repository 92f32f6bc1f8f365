package com.dradevia.genearchDev.skyResponse;

/**
 * A notice of the activities page: its text (context) and the page it opens.
 */
public class NoticeBean {

    private String url;
    private String context;

    public String getUrl() {
        return url;
    }

    public String getContext() {
        return context;
    }
}
