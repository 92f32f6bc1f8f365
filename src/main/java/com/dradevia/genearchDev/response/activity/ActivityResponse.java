package com.dradevia.genearchDev.response.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the activities (news) of a kind.
 */
public class ActivityResponse {

    private List<InformationBean> informationList;

    public List<InformationBean> getInformationList() {
        return informationList;
    }

    /**
     * An activity: its web page, title, pictures (img for lists, bannerImg for the banner), when it
     * was published (milliseconds), the share menu of its page, and isFull 1 when the list shows it
     * with a large picture.
     */
    public static class InformationBean {
        private int ID;
        private String title;
        private String img;
        private String bannerImg;
        private String url;
        private long pubDate;
        private int isFull;
        private ArrayList<String> menuList;

        public int getID() {
            return ID;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public String getUrl() {
            return url;
        }

        public long getPubDate() {
            return pubDate;
        }

        public int getIsFull() {
            return isFull;
        }

        public ArrayList<String> getMenuList() {
            return menuList;
        }
    }
}
