/*
 * Wraps the login-related HTTP calls: login, first-login password setup, sending a verification
 * code and the share switch list. Each method passes its arguments to getHttpService and returns
 * the resulting Observable unchanged. No scheduling, error handling or parsing is applied here.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.response.login.ChangeHxPasswordBean;
import com.dradevia.genearchDev.response.login.User;
import com.dradevia.genearchDev.response.login.Validation;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel {

    /**
     * 登陆接口
     *
     * @param map 参数
     * @return 返回
     */
    public Observable<BaseResponse<User>> login(Map<String, RequestBody> map) {
        // The parts in the map are sent as given; building them as RequestBody values falls to the
        // caller.
        return getHttpService().login(map);
    }

    /**
     * 第一次登陆接口，返回账号密码
     * @param account 账号
     * @return
     */
    public Observable<BaseResponse<ChangeHxPasswordBean>> changeHXpwd(String account) {
        return getHttpService().changeHxPassword(account);
    }

    /**
     * 发验证码接口
     * @param account 账号
     * @return
     */
    public Observable<BaseResponse<Validation>> sendEms(String account) {
        return getHttpService().emsLoginValidation(account);
    }

    /**
     * 获取后台管理用户 是否分享开关接口
     *
     * @return
     */
    public Observable<ShareListResponse> getMangerShareList() {
        // Calls the same endpoint as SplashModel.getMangerShareList.
        return getHttpService().mangerShareList();
    }
}
