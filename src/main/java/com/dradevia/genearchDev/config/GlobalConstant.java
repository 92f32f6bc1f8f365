/*
 * Holds app-wide constants: the list page size, the WeChat app id, the method names used to tell
 * apart calls coming from JavaScript, and two keys for payment data.
 */
package com.dradevia.genearchDev.config;

/**
 * @Package com.dradevia.genearchDev.config
 * @ProjectName Android
 * @Description 全局常量类
 */
public class GlobalConstant {

    public static final int PAGE_SIZE = 20;// 一页显示数量
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";//微信 APP ID


    //分辨调用JS的方法
    public static final String APPSETTING = "appSetting";
    /**
     * These values are compared as strings, so each must match the method name the JavaScript side
     * sends, character for character and in the same case.
     */
    public static final String POSTERTYPE = "posterType";
    public static final String HIDEMEMU = "hideMenu";
    public static final String UPDATEMUTE = "updateMute";
    public static final String UPDATESTUDENT = "updateStudent";
    public static final String SHAREWEBINFO = "shareWebInfo";
    public static final String IMAGEJS = "imageJS";
    public static final String JSTONATIVEPAY = "jsToNativePay";

    public static final String PAY_PARAMS = "pay_params";//支付宝参数
    public static final String RESULT_Time = "RESULT_Time";//支付时间
}
