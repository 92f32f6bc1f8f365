package com.dradevia.genearchDev.skyResponse.order;

import java.io.Serializable;

/**
 * The state message of a payment page, e.g. {"code":0,"name":"pay_state"}; nothing reads it.
 */
public class MessageBean implements Serializable {
}
