package com.dradevia.genearchDev.response.login;

/**
 * Data of the register reply; the app reads none of its fields.
 */
public class Register {
}
