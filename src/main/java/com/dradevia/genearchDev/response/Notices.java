package com.dradevia.genearchDev.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a chat group's notices.
 */
public class Notices {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * A notice: title, author, text, an optional picture, and when it was last changed
     * (milliseconds).
     */
    public static class DataListBean implements Serializable {
        private int id;
        private String groupId;
        private String title;
        private String author;
        private String content;
        private String img;
        private long updateTime;

        public int getId() {
            return id;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
