/*
 * Key strings for values stored locally on the device: the logged-in user and login flag, student,
 * selected city and city lists, course and grade data, app structure, contact, chat name and logo
 * URL, the first-use flag and message-read state. Each key must stay unique among the keys used in
 * the same store.
 */
package com.dradevia.genearchDev.config;

/**
 * @Package com.dradevia.genearchDev.config
 * @ProjectName Android
 */
public class SPConstant {
    public static final String SP_USER = "SP_USER";
    public static final String IS_LOGINED = "IS_LOGINED";
    public static final String SP_STUDENT = "SP_STUDENT";
    public static final String SP_SELECT_CITY = "city";
    public static final String SP_CONTACT = "SP_CONTACT";
    public static final String SP_CITY_INFO = "SP_CITY_INFO";
    public static final String SP_CITYS_INFO = "SP_CITYS_INFO";
    public static final String SP_COURSE_INFO = "SP_COURSE_INFO";
    public static final String SP_GRADE_INFO = "SP_GRADE_INFO";
    public static final String SP_APP_STRUCTURE = "SP_APP_STRUCTURE";
    public static final String SP_HX_NAME = "name";
    public static final String SP_HX_LOGO_URL = "logoUrl";
    public static final String ISFIRSTUSE = "ISFIRSTUSE";
    public static final String SP_MESSAGE_READED = "SP_MESSAGE_READED";
    /**
     * 订单状态更新时的key
     */
    public static final String ORDER_UPDATE = "SP_MESSAGE_READED";
}
