/*
 * Declares the home screen's presenter and view. Each of the three getters for carousel, activity
 * type and notification rotation lists pairs with the view setter of the same name. All three
 * share one onError callback.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearch.bean.ActivityCarouseListBean;
import com.dradevia.genearch.bean.ActivityTypeInfoListBean;
import com.dradevia.genearch.bean.NotificationRotationListBean;

public class SzHomeContract {

    public interface iPresenter extends IBasePresenter{

        void getActivityCarouseList();

        void getActivityTypeInfoList();

        void getNotificationRotationList();
    }

    public interface iView extends IBaseView{
        void setActivityCarouseList(ActivityCarouseListBean t);

        void setActivityTypeInfoList(ActivityTypeInfoListBean t);

        /**
         * Carries no request type, so the view cannot tell which of the three loads failed.
         */
        void onError(Throwable throwable);

        void setNotificationRotationList(NotificationRotationListBean t);
    }
}
