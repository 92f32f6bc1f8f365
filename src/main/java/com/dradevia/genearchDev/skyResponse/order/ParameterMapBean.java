package com.dradevia.genearchDev.skyResponse.order;

import com.google.gson.annotations.SerializedName;

/**
 * What a payment app needs to pay an order: the Alipay order string, or the WeChat Pay request
 * (appid, partnerid, prepayid, package, noncestr, timestamp, sign) signed by the server. A web page
 * that asks for a payment adds the id of its callback.
 */
public class ParameterMapBean {

    private String orderString;
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String callBackID;

    public String getOrderString() {
        return orderString;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getCallBackID() {
        return callBackID;
    }
}
