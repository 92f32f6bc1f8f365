/*
 * Loads the three home-screen sections (activity types, the notification carousel and the activity
 * carousel), each through its own SzHomeModel request. The calls share no state besides the model,
 * so they can run in any order. Each pushes its response to the view only if its own checks pass.
 */
package com.dradevia.genearch.presenter;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.bean.ActivityCarouseListBean;
import com.dradevia.genearch.bean.ActivityTypeInfoListBean;
import com.dradevia.genearch.bean.NotificationRotationListBean;
import com.dradevia.genearch.contract.SzHomeContract;
import com.dradevia.genearch.model.SzHomeModel;
import com.dradevia.genearchDev.response.BaseResponse;

public class SzHomePresenter extends BasePresenter<SzHomeContract.iView> implements SzHomeContract.iPresenter{

    private SzHomeModel model = new SzHomeModel();

    public SzHomePresenter(SzHomeContract.iView view) {
        super(view);
    }

    @Override
    public void getActivityTypeInfoList() {
        // The response is passed on without checking its code.
        setRxAttributes(model.getActivityTypeInfoList())
                .subscribe(new CustomObserver<ActivityTypeInfoListBean>() {
                    @Override
                    public void onNext(ActivityTypeInfoListBean activityTypeInfoListBean) {
                        super.onNext(activityTypeInfoListBean);
                        mView.setActivityTypeInfoList(activityTypeInfoListBean);
                    }
                });
    }

    @Override
    public void getNotificationRotationList() {
        setRxAttributes(model.getNotificationRotationList())
                .subscribe(new CustomObserver<NotificationRotationListBean>() {
                    @Override
                    public void onNext(NotificationRotationListBean notificationRotationListBean) {
                        super.onNext(notificationRotationListBean);
                        // Only the success code reaches the view. Other codes, like errors, stop
                        // at the base observer.
                        if (notificationRotationListBean.getCode() == BaseResponse.SUCCESS.intValue()){
                            mView.setNotificationRotationList(notificationRotationListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getActivityCarouseList() {
        setRxAttributes(model.getActivityCarouseList())
                .subscribe(new CustomObserver<ActivityCarouseListBean>() {
                    @Override
                    public void onNext(ActivityCarouseListBean activityCarouseListBean) {
                        super.onNext(activityCarouseListBean);
                        // Needs the success code and a non-empty data list, so an empty carousel
                        // leaves the view as it is.
                        if (activityCarouseListBean.getCode()==BaseResponse.SUCCESS.intValue() && activityCarouseListBean.getData()!=null && activityCarouseListBean.getData().size()>0){
                            mView.setActivityCarouseList(activityCarouseListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
