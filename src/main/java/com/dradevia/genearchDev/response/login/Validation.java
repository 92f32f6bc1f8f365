package com.dradevia.genearchDev.response.login;

/**
 * Data of the SMS code reply; the app reads none of its fields.
 */
public class Validation {
}
