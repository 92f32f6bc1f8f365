/*
 * Reply bean for the ticker notices. The typed data list declared here is the one Gson fills, and
 * getData and setData work on it instead of the transient field in BaseBean.
 */
package com.dradevia.genearch.bean;

import com.dradevia.genearch.base.BaseBean;

import java.util.List;

/**
 * The notices of the home page ticker. type 1 opens the screen of appKey, type 2 the web page url.
 */
public class NotificationRotationListBean extends BaseBean<List<NotificationRotationListBean.DataBean>> {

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
     * One notice. content is the text that is shown, and type decides whether appKey or url is
     * used when it is opened.
     */
    public static class DataBean {
        private int id;
        private int type;
        private String content;
        private String appKey;
        private String url;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getUrl() {
            return url;
        }
    }
}
