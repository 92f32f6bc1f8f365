package com.dradevia.genearchDev.response.login;

/**
 * Data of the chat password reset reply; the app reads the new password from the message.
 */
public class ChangeHxPasswordBean {
}
