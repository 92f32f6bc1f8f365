/*
 * Fetches one page of activities for a category key, passing the key and page number strings
 * straight to the same endpoint SzHomeModel calls after turning its ints into strings.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearch.bean.ActivityInfoListBean;

import io.reactivex.Observable;

public class SzListModel extends BaseModel {

    /**
     * 获取活动列表请求
     *
     * @param keyId 类别
     * @param pageNo 页码
     * @return
     */
    public Observable<ActivityInfoListBean> getActivityInfoList(String keyId, String pageNo) {
        return getHttpService().getActivityInfoList(keyId, pageNo);
    }
}
