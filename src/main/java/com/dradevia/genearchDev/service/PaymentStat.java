package com.dradevia.genearchDev.service;

/**
 * The payment states the order list is filtered by; getPayment is the value sent to the server.
 */
public enum PaymentStat {

    paid("paid"),
    unpaid("unpaid");

    private final String payment;

    PaymentStat(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }
}
