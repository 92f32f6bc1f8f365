package com.dradevia.genearchDev.skyResponse;

/**
 * A kind of activity; each kind is a tab of the activities page.
 */
public class ActivityTitles {

    private int keyId;
    private String name;

    public int getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }
}
