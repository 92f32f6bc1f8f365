/*
 * Declares login, course-info, logout and app-structure calls. Unlike the other contracts, its
 * interfaces do not extend the shared base types. Results return through callbacks instead:
 * LoginCallBack reports success without a payload, and ApiEvent carries a typed result.
 */
package com.dradevia.genearch.contract;

import android.content.Context;

import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;

/**
 * 登录请求生命周期.
 */
public class SkyAppContract {

    /**
     * Reports only success or failure; no login data is passed back.
     */
    public interface LoginCallBack {
        void onSuccess();

        void onError(Throwable throwable);
    }

    public interface iPresenter {

        /**
         * Parameter order here is student, callback, flag.
         */
        void loginSubmit(Student student, LoginCallBack loginCallBack, boolean isCustomerLogin);

        void courseInformation(int cityId, ApiEvent<BaseResponse<CourseInfo>> event);

        void logout(Context context, ApiEvent<BaseResponse<String>> loginOutEvent);


        void getStructure();


    }

    public interface iView{

        void courseInformation(ApiEvent<BaseResponse<CourseInfo>> event);


        /**
         * This orders the flag before the callback, unlike the presenter's loginSubmit, so
         * arguments must be swapped when forwarding.
         */
        void loginSubmit(Student student, boolean isCustomerLogin, LoginCallBack loginCallBack);

        void logout(Context context, ApiEvent<BaseResponse<String>> loginOutEvent);

        void setStructure(BaseResponse<AppStructureResponse> baseResponseBaseResponse);
    }

    /**
     * Generic callback; T is the response type, such as BaseResponse of CourseInfo.
     */
    public interface ApiEvent<T> {

        void onSuccess(T result);

        void onError(Throwable throwable);

    }
}
