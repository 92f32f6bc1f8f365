package com.dradevia;

import java.util.List;

/**
 * One page of the reviews of a teacher.
 */
public class CommentInfoBean {

    private int totalPages;
    private List<ContentBean> content;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * A review: its text, its score (stars), whether it is anonymous, when it was last changed
     * (milliseconds) and who wrote it.
     */
    public static class ContentBean {
        private String content;
        private int score;
        private boolean isAnonymity;
        private long modifyDate;
        private MemberBean member;

        public String getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }

        public boolean isIsAnonymity() {
            return isAnonymity;
        }

        public long getModifyDate() {
            return modifyDate;
        }

        public MemberBean getMember() {
            return member;
        }
    }

    public static class MemberBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
