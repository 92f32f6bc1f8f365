package com.dradevia.genearchDev.service;

/**
 * Payment status of shop orders, as the order list filters them (paymentStatus).
 */
public enum PaymentStat {
    unpaid("unpaid"),
    paid("paid");

    private final String payment;

    PaymentStat(String payment) {
        this.payment = payment;
    }

    public String getPayment() {
        return payment;
    }
}
