package com.dradevia.genearchDev.video;

import java.util.List;

/**
 * One page of the online video courses.
 */
public class CourseBean {

    private int totalPage;
    private int totalCount;
    private int currPage;
    private boolean hasNextPage;
    private List<DataListBean> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrPage() {
        return currPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * A video course: the same fields as a course of "my courses".
     */
    public static class DataListBean extends MyCourseBean {
    }
}
