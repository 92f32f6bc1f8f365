/*
 * Carries the student's coupons as content, one ContentBean each. Unlike WaitCoupon, the dates
 * here are strings and isExpired is an int flag. isUsed and cId have getters but no setters, so
 * they can't be changed on the object.
 */
package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * The student's coupons. type 0 is an amount (元), 1 a discount (折); cId 0 means not claimed yet;
 * isExpired 1 means expired.
 */
public class MyCoupon {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private int cId;
        private int type;
        private String name;
        private String introduction;
        private String content;
        /**
         * The same number means different things by type: 8.0 reads as 8 元 under type 0 and as 8 折
         * under type 1.
         */
        private double price;
        /**
         * The dates are kept as text and not parsed here, so any comparison must parse them first.
         */
        private String beginDate;
        private String endDate;
        /**
         * Kept apart from isExpired, so a coupon can be unused and still expired; its getter is
         * named isIsUsed.
         */
        private boolean isUsed;
        /**
         * An int flag, not a boolean, so test it against 1.
         */
        private int isExpired;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCId() {
            return cId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public boolean isIsUsed() {
            return isUsed;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }
    }
}
