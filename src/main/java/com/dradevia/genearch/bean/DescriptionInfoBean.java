/*
 * Binds BaseBean to the nested DataBean type, so getData and setData both override with DataBean;
 * the payload holds a single software agreement string, and both the payload and that string stay
 * null until set.
 */
package com.dradevia.genearch.bean;

import com.dradevia.genearch.base.BaseBean;

public class DescriptionInfoBean extends BaseBean<DescriptionInfoBean.DataBean> {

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

        private String softwareAgreement;

        public String getSoftwareAgreement() {
            return softwareAgreement;
        }

        public void setSoftwareAgreement(String softwareAgreement) {
            this.softwareAgreement = softwareAgreement;
        }
    }
}
