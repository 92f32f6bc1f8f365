package com.dradevia.genearch.bean;

import com.dradevia.genearch.base.BaseBean;
import com.dradevia.genearchDev.response.activity.ActivityResponse;

import java.util.List;

/**
 * One page of the activities of a kind.
 */
public class ActivityInfoListBean extends BaseBean<ActivityInfoListBean.DataBean> {

    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    @Override
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<InformationListBean> informationList;

        public List<InformationListBean> getInformationList() {
            return informationList;
        }

        /**
         * An activity of the list, as ActivityResponse names it.
         */
        public static class InformationListBean extends ActivityResponse.InformationBean {
        }
    }
}
