package com.dradevia.genearch.bean;

import com.dradevia.genearch.base.BaseBean;
import com.dradevia.genearchDev.response.activity.ActivityResponse;

import java.util.List;

/**
 * The activities of the home page banner; each opens its web page.
 */
public class ActivityCarouseListBean extends BaseBean<List<ActivityCarouseListBean.DataBean>> {

    private List<DataBean> data;

    @Override
    public List<DataBean> getData() {
        return data;
    }

    @Override
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A banner entry: the same fields as an activity of the activity list.
     */
    public static class DataBean extends ActivityResponse.InformationBean {
    }
}
