package com.dradevia.genearch.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dradevia.genearch.bean.CityListBean;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Values the app falls back on before (or without) the server's: the city list and the app
 * structure.
 */
public class DefaultValueUtils {

    /**
     * The cities with their servers (see Utils.changeUrl): Server1 the app server, Server2 the
     * coupon site, Server3 the shop, Server4 the MIS site, Server5 the official site.
     */
    private static final String CITY_LIST = "{\"code\":100,\"data\":["
            + city(1, "深圳", "sz") + "," + city(2, "杭州", "hz") + "]}";

    private static String city(int id, String name, String code) {
        return "{\"CityId\":" + id + ",\"CityName\":\"" + name + "\",\"CityCode\":\"" + code
                + "\",\"Description\":\"" + name + "\",\"Flag\":0,\"ServerList\":\"\""
                + ",\"Server1\":\"http://api.school.example\""
                + ",\"Server2\":\"http://coupon.school.example\""
                + ",\"Server3\":\"http://app.school.example\""
                + ",\"Server4\":\"http://mis.school.example\""
                + ",\"Server5\":\"http://www.school.example/\"}";
    }

    public static CityListBean getCityList() {
        return GsonUtils.fromJson(CITY_LIST, CityListBean.class);
    }

    /**
     * The app structure bundled in the asset "app_button" (the one AppButtonCacheManager starts
     * from); one for every city. Without the asset, a structure with no buttons.
     */
    public static BaseResponse<AppStructureResponse> getAppStucture(int cityId) {
        String json = MinUtils.readAssetsConifgAsTxt("app_button");
        if (TextUtils.isEmpty(json)) {
            json = "{\"code\":100,\"data\":{}}";
        }
        return GsonUtils.fromJson(json, new TypeToken<BaseResponse<AppStructureResponse>>() {
        }.getType());
    }
}
