package com.dradevia.genearchDev.video;

/**
 * Data of the reply to a viewing progress report; the app reads none of its fields.
 */
public class UpdateRecordBean {
}
