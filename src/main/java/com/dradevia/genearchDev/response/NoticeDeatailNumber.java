package com.dradevia.genearchDev.response;

/**
 * Data of the reply to marking a group notice read; the app reads none of its fields.
 */
public class NoticeDeatailNumber {
}
