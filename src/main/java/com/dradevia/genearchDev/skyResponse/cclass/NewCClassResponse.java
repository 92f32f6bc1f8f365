/*
 * Holds one page of the enrolment list. The reply nests the classes and the page count inside a
 * page object, so callers go through getPage first.
 */
package com.dradevia.genearchDev.skyResponse.cclass;

import java.util.List;

/**
 * One page of the enrolment list.
 */
public class NewCClassResponse {

    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<NewCClassBean> content;
        /**
         * The number of pages in all, read together with content.
         */
        private int totalPages;

        public List<NewCClassBean> getContent() {
            return content;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
