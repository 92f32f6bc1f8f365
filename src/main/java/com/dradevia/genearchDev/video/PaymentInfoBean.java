package com.dradevia.genearchDev.video;

import com.dradevia.genearchDev.skyResponse.order.PaymentPluginsBean;

import java.util.List;

/**
 * What buying a video course (or a lesson of it) costs: the price to pay, the full price, the
 * discount, a notice, and the ways to pay.
 */
public class PaymentInfoBean {

    private double payPrice;
    private double originalPrice;
    private double discountedPrices;
    private String notice;
    private List<PayMethodBean> payMethod;

    public double getPayPrice() {
        return payPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getDiscountedPrices() {
        return discountedPrices;
    }

    public String getNotice() {
        return notice;
    }

    public List<PayMethodBean> getPayMethod() {
        return payMethod;
    }

    /**
     * A way to pay; the same as the web shop's payment plugins.
     */
    public static class PayMethodBean extends PaymentPluginsBean {
    }
}
