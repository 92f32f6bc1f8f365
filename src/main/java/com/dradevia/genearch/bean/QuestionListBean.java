package com.dradevia.genearch.bean;

import java.util.List;

/**
 * The questions and answers of the service page, one page of them.
 */
public class QuestionListBean {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String title;
            /**
             * The answer, in HTML.
             */
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
