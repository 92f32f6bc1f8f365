package com.dradevia.genearchDev.activitys;

/**
 * description: APP使用到的常量
 */

public class Constant {



    /**
     * 广告的静态的图片类型
     */
    public static final String IMAGE_TYPE = "image";

    /**
     * 广告的GIF图片类型
     */
    public static final String GIF_TYPE = "gif";



}
