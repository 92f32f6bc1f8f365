/*
 * Lists claimable coupons as content, one read-only ContentBean each. It shares type, name, price
 * and introduction with MyCoupon, but keeps beginDate and endDate as millisecond longs and
 * isExpired as a boolean.
 */
package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * Coupons the student can still claim; the dates are in milliseconds.
 */
public class WaitCoupon {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private int type;
        private String name;
        private String introduction;
        private String content;
        private double price;
        /**
         * An absent date reads as 0, which is the epoch.
         */
        private long beginDate;
        private long endDate;
        private boolean isExpired;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getContent() {
            return content;
        }

        public double getPrice() {
            return price;
        }

        public long getBeginDate() {
            return beginDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public boolean isIsExpired() {
            return isExpired;
        }
    }
}
