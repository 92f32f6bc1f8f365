package com.dradevia.genearchDev.response;

/**
 * A web page's request to share it, sent through the JS bridge like HideMenuItem:
 * {"methodName":..., "params":{"title","link","imgUrl","desc"}, "callBackID":...}.
 */
public class ShareWebInfo {

    private ParamsBean params;
    private String callBackID;

    public ParamsBean getParams() {
        return params;
    }

    public String getCallBackID() {
        return callBackID;
    }

    public static class ParamsBean {
        private String title;
        private String link;
        private String imgUrl;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDesc() {
            return desc;
        }
    }
}
