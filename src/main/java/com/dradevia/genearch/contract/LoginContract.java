/*
 * Declares the login screen's presenter and view. The presenter covers sending a verification
 * code, code or name login, a second login with a LoginReq, password change and fetching a staff
 * list. The view gets a signal when the code is sent and calls to show and hide a loading dialog.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearchDev.request.LoginReq;

public class LoginContract {

    public interface iPresenter extends IBasePresenter {
        /**
         * 获取验证码
         */
        void sendEms(String phone);

        /**
         * 验证码登录.
         * @param phone
         * @param code
         */
        void smsLogin(String phone, String code);

        /**
         * 用户名密码登录
         * @param name
         * @param tel
         */
        void nameLogin(String name, String tel);

        /**
         * 登录环信.
         */
        void login(LoginReq loginReq);

        /**
         * 改密码.
         * @param hxUserName
         */
        void changeHxPwd(String hxUserName);

        /**
         * 获取学校的管理人员列表信息.
         */
        void getMangerShareList();
    }

    public interface iView extends IBaseView {
        /**
         * Lets the view react once the code request succeeds.
         */
        void sendEmsSuccess();
        /**
         * Meant to pair with closeLoadingDialog around a request.
         */
        void createLoadingDialog();

        void closeLoadingDialog();

    }
}
