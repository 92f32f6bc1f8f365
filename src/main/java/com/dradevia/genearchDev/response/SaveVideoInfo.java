package com.dradevia.genearchDev.response;

/**
 * Result of saving a record or awarding points; message is shown to the user.
 */
public class SaveVideoInfo {

    private String message;

    public String getMessage() {
        return message;
    }
}
