/*
 * Groups logout, course information by city, account login and contact structure requests, each
 * returning an Observable from the HTTP layer without further work. loginSubmit is the only call
 * made through getHttpMmService; the other three go through getHttpService.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.skyResponse.LoginResponse;

import io.reactivex.Observable;

public class SkyAppModel extends BaseModel {
    /**
     * 退出登录
     *
     * @return json
     */
    public Observable<BaseResponse<String>> logout() {
        return getHttpService().logout();
    }

    /**
     * 课程详情
     *
     * @param cityId 城市ID
     * @return
     */
    public Observable<BaseResponse<CourseInfo>> courseInformation(int cityId) {
        // The city id is passed through as an int, with no check on its value.
        return getHttpService().courseInformation(cityId);
    }

    /**
     * 登录
     *
     * @param account 账号
     * @param md5Pwd  md5加密的密码
     * @return
     */
    public Observable<LoginResponse> loginSubmit(String account, String md5Pwd){
        // The password must already be MD5-hashed by the caller; this method sends it unchanged.
        return getHttpMmService().loginSubmit(account,md5Pwd);
    }


    /**
     * 通讯录架构
     *
     * @return
     */
    public Observable<BaseResponse<AppStructureResponse>> getStructure() {
        return getHttpService().getAppStructure();
    }
}
