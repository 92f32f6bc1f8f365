package com.dradevia.genearchDev.response.appmanager;

import com.dradevia.genearchDev.response.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What each screen (appKey) shares: title, link, text, the share targets to hide, and the address
 * to call back after a share. The placeholders of shareCallbackField (<1> student code, <2> student
 * id, <5> student name, <6> date, <8> appKey ...) are filled in on the device, and its query
 * parameters are collected into shareParams.
 */
public class ShareListResponse extends BaseResponse<List<ShareListResponse.DataBean>> {

    public static class DataBean {
        private int appKey;
        private String shareTitle;
        private String shareUrl;
        private String shareContent;
        private String shareCallbackField;
        private List<String> hidenItems;
        private Map<String, String> shareParams;

        public int getAppKey() {
            return appKey;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareCallbackField() {
            return shareCallbackField;
        }

        public List<String> getHidenItems() {
            return hidenItems;
        }

        public Map<String, String> getShareParams() {
            if (shareParams == null) {
                shareParams = new HashMap<>();
            }
            return shareParams;
        }
    }
}
