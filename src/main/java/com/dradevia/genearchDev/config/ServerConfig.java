/*
 * Base addresses for the app's network requests, images and web pages. BASEURL, BASE_URL and
 * BASE_PIC_URL are computed from SERVER_DOMAIN once, when the class initializes. None of these
 * fields is final, so assigning a new SERVER_DOMAIN later leaves them on the old domain unless
 * they are reassigned too.
 */
package com.dradevia.genearchDev.config;

/**
 * @Package com.dradevia.genearchDev.config
 * @ProjectName Android
 * @Description 服务器地址配置类
 **/
public class ServerConfig {

    /**
     * 域名设置
     */
    public static String SERVER_DOMAIN = "http://api.school.example";

    /**
     * 请求域名
     */
    public static String BASEURL = SERVER_DOMAIN + "/";
    /**
     * 请求的接口路由
     */
    public static String BASE_URL = SERVER_DOMAIN + "/Daemon/";
    /**
     * 老的用课表接口的前缀
     */
    public static String CLASS_BASE_URL = "http://timetable.school.example/";
    /**
     * 请求图片地址
     */
    public static String BASE_PIC_URL = SERVER_DOMAIN;
    /**
     * 天空官网URL
     */
    public static String BASE_URL_ACTIONSKY_PCI = "http://www.school.example/";
    /**
     * 天空首页URL
     */
    public static String BASE_SKY_URL = "http://app.school.example/";
    /**
     * 天空webURL
     */
    public static String BASE_WEB_URL = "http://coupon.school.example/";

    /**
     * 水平URL
     */
    public static String BASE_MIS_URL = "http://mis.school.example/";

    /**
     * 在线咨询
     */
    public static String CONSULT_1 = "";
    /**
     * Unlike the other addresses here, CONSULT_2 uses https rather than http.
     */
    public static String CONSULT_2 = "https://mp.weixin.qq.com/s/AkIdBAoMHeMCfwOyPpzwMg";
    public static String CONSULT_3 = "http://survey.school.example/wx-survey/q.html";
}
