/*
 * Reply bean for the activity kinds. Gson fills the typed data field declared here, and the
 * overrides return it in place of the transient field in BaseBean.
 */
package com.dradevia.genearch.bean;

import com.dradevia.genearch.base.BaseBean;

import java.util.List;

/**
 * The kinds of activities; each kind is a tab on the home page.
 */
public class ActivityTypeInfoListBean extends BaseBean<List<ActivityTypeInfoListBean.DataBean>> {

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
     * A kind: keyId identifies it and name is its label.
     */
    public static class DataBean {
        private String keyId;
        private String name;

        public String getKeyId() {
            return keyId;
        }

        public String getName() {
            return name;
        }
    }
}
