package com.dradevia.genearchDev.video;

/**
 * Data of the reply to cancelling an unpaid order; the app reads none of its fields.
 */
public class CancelPayBean {
}
