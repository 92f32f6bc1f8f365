/*
 * Holds one order as read from a response: identity, status strings, the charged amount, an expiry
 * time and the line items, plus values derived from them. getTotalMoney sums classFee and bookFee
 * over each item's course, and getYouhuiTotalMoney is that sum minus amount. getLeftTimes and
 * getLeftTimesv2 turn the gap between expire and the current clock into hours, minutes and
 * seconds. The first of these also splits minutes and seconds into digits through
 * getSeperatorNumOfInt. Default Java serialization of an Order also writes every OrderItem in
 * orderItems, so that type must be Serializable too.
 */
package com.dradevia.genearchDev.skyResponse.order;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable{

    /** id : 9330
     * createDate : 1540518489000
     * sn : 20181026-B000BAE
     * orderStatus : pending
     * paymentStatus : paid
     * expire : 0
     * paymentMethodName : 微信支付
     * amount : 199.0
     * expired : false
     * orderItems : [{"id":1116160,"name":"测试","fullName":"分校-测试","quantity":1,"price":199,"thumbnail":null,"course":{"id":18140,"crmCourseName":"转化3周期","crmProductSn":"AAAS","crmCourseSn":"AAA0","courseSn":"20181010-10002","canUseDiscount":false,"courseStartDate":1539129600000,"courseEndDate":1543593599000,"maxEnrol":20,"subjectName":"会计","name":"测试","className":"测试","gradationName":"测试","gradeName":"测试","teacherName":"测试","enrolStartDate":1538496000000,"enrolEndDate":1539129600000,"classTimeType":1,"realEnrol":2,"brandId":4,"labelToGrade":"-1","campuses":[{"id":"26","name":"测试分校"}]}},{"id":1114592,"name":"暧暧暖暖暧暧暧暧99999997","fullName":"分校-暧暧暖暖暧暧暧暧99999997","quantity":1,"price":0,"thumbnail":null,"course":{"id":18170,"crmCourseName":"堕落街","crmProductSn":"ZK001","crmCourseSn":"Q001","courseSn":"20181015-10004","canUseDiscount":false,"courseStartDate":1540828800000,"courseEndDate":1544889599000,"maxEnrol":1888,"subjectName":"语文","name":"暧暧暖暖暧暧暧暧99999997","className":"暧暧暖暖暧暧暧暧99999997","gradationName":"高中","gradeName":"高二","enrolStartDate":1540051200000,"enrolEndDate":1540828800000,"classTimeType":1,"realEnrol":1,"brandId":4,"labelToGrade":"-1","campuses":[{"id":"19","name":"美思堂纯纯888888"},{"id":"20","name":"作用域转穿2222"}]}},{"id":1114593,"name":"收费暧暧","fullName":"分校-收费暧暧","quantity":1,"price":0,"thumbnail":null,"course":{"id":18173,"crmCourseName":"sdf","crmProductSn":"ZK002","crmCourseSn":"Q002","courseSn":"20181015-10006","canUseDiscount":false,"courseStartDate":1540761600000,"courseEndDate":1544303999000,"maxEnrol":200,"subjectName":"语文","name":"收费暧暧","className":"收费暧暧","gradationName":"高中","gradeName":"高二","enrolStartDate":1540166400000,"enrolEndDate":1540761600000,"classTimeType":1,"realEnrol":0,"brandId":4,"labelToGrade":"21","campuses":[{"id":"29","name":"大学"}]}},{"id":1114588,"name":"人欲横流","fullName":"分校-人欲横流","quantity":1,"price":0,"thumbnail":null,"course":{"id":18178,"crmCourseName":"应为","crmProductSn":"ZK001","crmCourseSn":"Q001","courseSn":"20181015-10009","canUseDiscount":false,"courseStartDate":1540310400000,"courseEndDate":1543161599000,"maxEnrol":30,"subjectName":"语文","name":"人欲横流","className":"人欲横流","gradationName":"高中","gradeName":"高二","enrolStartDate":1540310400000,"enrolEndDate":1540915199000,"classTimeType":1,"realEnrol":2,"brandId":4,"labelToGrade":"23","campuses":[{"id":"25","name":"测试nzj"}]}},{"id":1114591,"name":"收费暧暧","fullName":"分校-收费暧暧","quantity":1,"price":0,"thumbnail":null,"course":{"id":18175,"crmCourseName":"收费暧暧","crmProductSn":"ZK002","crmCourseSn":"Q002","courseSn":"20181015-10008","canUseDiscount":false,"courseStartDate":1540377600000,"courseEndDate":1543075199000,"maxEnrol":200,"subjectName":"语文","name":"收费暧暧","className":"收费暧暧","gradationName":"高中","gradeName":"高二","enrolStartDate":1540281600000,"enrolEndDate":1540867199000,"classTimeType":1,"realEnrol":1,"brandId":4,"labelToGrade":"-1","campuses":[{"id":"39","name":"风玩"}]}},{"id":1114590,"name":"人欲横流","fullName":"分校-人欲横流","quantity":1,"price":0,"thumbnail":null,"course":{"id":18176,"crmCourseName":"","crmProductSn":"AAAS","crmCourseSn":"AAA0","courseSn":"20181015-10007","canUseDiscount":false,"courseStartDate":1544198400000,"courseEndDate":1545753599000,"maxEnrol":1888,"subjectName":"语文","name":"人欲横流","className":"人欲横流","gradationName":"高中","gradeName":"高二","enrolStartDate":1540310400000,"enrolEndDate":1544198399000,"classTimeType":1,"realEnrol":2,"brandId":4,"labelToGrade":"-1","campuses":[{"id":"25","name":"测试nzj"}]}},{"id":1114589,"name":"收费暧暧","fullName":"分校-收费暧暧","quantity":1,"price":0,"thumbnail":null,"course":{"id":18177,"crmCourseName":"收费暧暧","crmProductSn":"ZK002","crmCourseSn":"Q002","courseSn":"20181015-10005","canUseDiscount":false,"courseStartDate":1541692800000,"courseEndDate":1544630399000,"maxEnrol":200,"subjectName":"语文","name":"收费暧暧","className":"收费暧暧","gradationName":"高中","gradeName":"高二","enrolStartDate":1544025600000,"enrolEndDate":1545235199000,"classTimeType":1,"realEnrol":1,"brandId":4,"labelToGrade":"-1","campuses":[{"id":"30","name":"小学"}]}}]
     */
    private int id;
    private long createDate;
    private String sn;
    private String orderStatus;//pending，waitPay，waitAudit，paid，waitRefund，completed，failed
    private String paymentStatus;
    /**
     * expire is compared with System.currentTimeMillis, so it is a millisecond time stamp. The
     * sample value 0 lies in the past, which makes both countdown methods return all zeros.
     */
    private long expire;
    private String paymentMethodName;
    /**
     * The order amount, which getYouhuiTotalMoney subtracts from the summed course fees.
     */
    private double amount;
    private boolean expired;
    /**
     * orderItems stays null if never set; both money methods treat null as an order with no items.
     */
    private List<OrderItem> orderItems;

    /**
     * Example: two items with classFee 199 and bookFee 1, and with 0 and 0, plus an amount of 150,
     * give 200 - 150 = 50. A null orderItems gives 0 - amount, which is negative when amount is
     * positive. Any exception in the loop, such as one from a null item, is printed and the method
     * returns 0 instead.
     */
    public double getYouhuiTotalMoney() {
        try {
            double total = 0;
            if (orderItems != null) {
                for (int i = 0; i < orderItems.size(); i++) {
                    total += orderItems.get(i).getCourse().getClassFee() + orderItems.get(i).getCourse().getBookFee();
                }
            }
            return total - amount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same sum as getYouhuiTotalMoney, without subtracting amount. A null list yields 0, and an
     * exception is printed and also yields 0, so a result of 0 cannot tell an empty order from a
     * failed sum.
     */
    public double getTotalMoney() {
        try {
            double total = 0;
            if (orderItems != null) {
                for (int i = 0; i < orderItems.size(); i++) {
                    total += orderItems.get(i).getCourse().getClassFee() + orderItems.get(i).getCourse().getBookFee();
                }
            }
            return total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }


    /**
     * The result layout is {hours, minute tens, minute ones, second tens, second ones}. Example:
     * 3725 seconds left is 1 h, 2 min, 5 s, returned as {1, 0, 2, 0, 5}. Hours are neither split
     * nor capped, so 90000 seconds puts 25 in the first slot.
     */
    public  int[] getLeftTimes() {
        // Integer division cuts milliseconds down to whole seconds before the cast to int. Once
        // expire has passed, leftTime is zero or negative and every slot stays 0.
        int leftTime=(int) ((getExpire() - System.currentTimeMillis()) / 1000);
        int hour = 0;
        int minute=0;
        int second=0;
        if (leftTime > 0) {
            hour = leftTime / 3600; // 小时
            minute = leftTime % 3600 / 60; // 分钟
            second = leftTime % 3600 % 60; // 秒
        }
        return new int[]{hour, getSeperatorNumOfInt(minute)[0],getSeperatorNumOfInt(minute)[1],getSeperatorNumOfInt(second)[0],getSeperatorNumOfInt(second)[1]};

    }

    /**
     * Same countdown without splitting digits: 3725 seconds left gives {1, 2, 5}, and a passed
     * expiry gives {0, 0, 0}.
     */
    public  int[] getLeftTimesv2() {
        int leftTime=(int) ((getExpire() - System.currentTimeMillis()) / 1000);
        int hour = 0;
        int minute=0;
        int second=0;
        if (leftTime > 0) {
            hour = leftTime / 3600; // 小时
            minute = leftTime % 3600 / 60; // 分钟
            second = leftTime % 3600 % 60; // 秒
        }
        return new int[]{hour, minute,second};

    }

    /**
     * Splits a value into tens and ones for two-digit display: 7 gives {0, 7} and 47 gives {4, 7}.
     * There are only two places, so 123 gives {12, 3}. The callers here pass minutes or seconds,
     * which stay within 0..59.
     */
    public int[] getSeperatorNumOfInt(int num){
        int[] seperator;
        if(num<10){
            seperator = new int[]{0,num};
        }else{
            seperator = new int[]{num/10,num%10};
        }
        return seperator;
    }

}
