package com.dradevia.genearchDev.response;

/**
 * Data of the manual tutoring call; the app reads none of its fields.
 */
public class ManualConsultation {
}
