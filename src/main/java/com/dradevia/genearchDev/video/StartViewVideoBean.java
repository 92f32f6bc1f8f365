package com.dradevia.genearchDev.video;

/**
 * The viewing record opened when a video starts; later progress reports name it.
 */
public class StartViewVideoBean {

    private int recordId;

    public int getRecordId() {
        return recordId;
    }
}
