package com.dradevia.genearchDev.response.settings;

/**
 * One lesson number of the video page; flag marks the lesson being played.
 */
public class VideoNumInfoBean {

    private boolean flag;
    private int classNo;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getClassNo() {
        return classNo;
    }

    public void setClassNo(int classNo) {
        this.classNo = classNo;
    }
}
