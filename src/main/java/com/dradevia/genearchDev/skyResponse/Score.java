package com.dradevia.genearchDev.skyResponse;

import java.util.List;

/**
 * One page of the student's score reports; each opens its web page.
 */
public class Score {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String keyName;
        private String viewUrl;

        public String getKeyName() {
            return keyName;
        }

        public String getViewUrl() {
            return viewUrl;
        }
    }
}
