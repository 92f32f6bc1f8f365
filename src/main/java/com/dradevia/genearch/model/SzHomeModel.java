/*
 * Fetches the data lists used by the activity screens: the activity status types, one page of
 * activities for a status, the notification carousel and the activity carousel. Each method
 * returns the Observable from getHttpService without further work.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearch.bean.ActivityCarouseListBean;
import com.dradevia.genearch.bean.ActivityInfoListBean;
import com.dradevia.genearch.bean.ActivityTypeInfoListBean;
import com.dradevia.genearch.bean.NotificationRotationListBean;

import io.reactivex.Observable;

public class SzHomeModel extends BaseModel {
    /**
     * 获取活动状态列表接口（全部,未开始,进行中,已结束）
     *
     * @return
     */
    public Observable<ActivityTypeInfoListBean> getActivityTypeInfoList() {
        return getHttpService().getActivityTypeInfoList();
    }

    /**
     * 获取活动列表接口
     * @param type 活动状态
     * @param pageNo 页数
     * @return
     */
    public Observable<ActivityInfoListBean> getActivityInfoList(int type, int pageNo) {
        // The ints are turned into strings here, so status 2, page 1 sends "2" and "1". This is
        // the same endpoint that SzListModel calls with strings it receives ready-made.
        return getHttpService().getActivityInfoList(String.valueOf(type), String.valueOf(pageNo));
    }

    /**
     * 获取消息轮播列表接口
     *
     * @return
     */
    public Observable<NotificationRotationListBean> getNotificationRotationList() {
        return getHttpService().getNotificationRotationList();
    }

    /**
     * 获取活动轮播列表接口
     *
     * @return
     */
    public Observable<ActivityCarouseListBean> getActivityCarouseList() {
        return getHttpService().getActivityCarouseList();
    }

}
