package com.dradevia.genearch.response;

import com.dradevia.genearch.base.BaseBean;

/**
 * The start-up ad. showType 0 shows it always, 1 only to logged-in users, 2 only to others; it
 * counts down time seconds; jumpType 1 opens the screen of appKey, 2 the web page url; status 1
 * lets the user skip it.
 */
public class GetStartResponse extends BaseBean<GetStartResponse.DataBean> {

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
        private int showType;
        private String picturePath;
        private int time;
        private int jumpType;
        private String url;
        private String appKey;
        private int status;

        public int getShowType() {
            return showType;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public int getTime() {
            return time;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public String getAppKey() {
            return appKey;
        }

        public int getStatus() {
            return status;
        }
    }
}
