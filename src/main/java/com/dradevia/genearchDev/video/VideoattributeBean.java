package com.dradevia.genearchDev.video;

/**
 * The video picked in the lesson list, sent over the event bus to the player: where it is played
 * from (domain, service type, password), its url and id, its name, whether it may be watched, and
 * the furthest point watched (maxViewTime, milliseconds).
 */
public class VideoattributeBean {

    private String domain;
    private String password;
    private String serviceType;
    private String viewStatus;
    private String videoUrl;
    private String videoId;
    private String videoname;
    private String maxViewTime;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getMaxViewTime() {
        return maxViewTime;
    }

    public void setMaxViewTime(String maxViewTime) {
        this.maxViewTime = maxViewTime;
    }
}
