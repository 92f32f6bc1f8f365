package com.dradevia.genearchDev.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.response.Citys;

/**
 * App-wide helpers.
 */
public class Utils {

    /**
     * Points the server addresses at the city's servers: Server1 the app server (SERVER_DOMAIN and
     * the URLs made from it), Server2 the coupon site (BASE_WEB_URL), Server3 the shop
     * (BASE_SKY_URL), Server4 the MIS site (BASE_MIS_URL), Server5 the official site
     * (BASE_URL_ACTIONSKY_PCI). A blank server keeps its address. The Retrofit instances are rebuilt
     * on next use.
     */
    public static void changeUrl(Citys city) {
        if (city == null) {
            return;
        }
        String server1 = city.getServer1();
        if (!isBlank(server1)) {
            ServerConfig.SERVER_DOMAIN = server1.substring(0, server1.length() - 1);
            ServerConfig.BASEURL = ServerConfig.SERVER_DOMAIN + "/";
            ServerConfig.BASE_URL = ServerConfig.SERVER_DOMAIN + "/Daemon/";
            ServerConfig.BASE_PIC_URL = ServerConfig.SERVER_DOMAIN;
        }
        if (!isBlank(city.getServer2())) {
            ServerConfig.BASE_WEB_URL = city.getServer2();
        }
        if (!isBlank(city.getServer3())) {
            ServerConfig.BASE_SKY_URL = city.getServer3();
        }
        if (!isBlank(city.getServer4())) {
            ServerConfig.BASE_MIS_URL = city.getServer4();
        }
        if (city.getServer5() != null && !city.getServer5().trim().isEmpty()) {
            ServerConfig.BASE_URL_ACTIONSKY_PCI = city.getServer5();
        }
        RestUtils.clearAllRetrofit();
    }

    /**
     * A getServerN value is the stored address plus "/", so "null/" or "/" means none was given.
     */
    private static boolean isBlank(String server) {
        return server == null || server.trim().equals("/") || server.equals("null/");
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
