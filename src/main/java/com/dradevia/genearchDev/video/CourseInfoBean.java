/*
 * Serializable data holder for a course: course-level fields plus a list of LessonsBean, each with
 * lesson fields and a list of VideosBean. All three classes implement Serializable, which lets the
 * lesson list go into a Bundle; CataLogFragment reads it back with getSerializable under the key
 * 'mlist'. Getters and setters only store and return fields, with no checks or defaults.
 */
package com.dradevia.genearchDev.video;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field of the whole tree, so each field's runtime
 * value must itself be serializable.
 */
public class CourseInfoBean implements Serializable {

    private String courseName;
    /**
     * Course-level buyStatus, stored apart from each LessonsBean's own buyStatus.
     */
    private int buyStatus;
    private String details;
    /**
     * Not derived from lessons; nothing here keeps it in step with the lesson list.
     */
    private int freeLessonCount;
    private String videoBackImg;
    private String notice;
    private double totalPrice;
    /**
     * Null until setLessons is called, since no default list is created.
     */
    private List<LessonsBean> lessons;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getFreeLessonCount() {
        return freeLessonCount;
    }

    public void setFreeLessonCount(int freeLessonCount) {
        this.freeLessonCount = freeLessonCount;
    }

    public String getVideoBackImg() {
        return videoBackImg;
    }

    public void setVideoBackImg(String videoBackImg) {
        this.videoBackImg = videoBackImg;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<LessonsBean> getLessons() {
        return lessons;
    }

    /**
     * Keeps the given list as is; later changes to it show through getLessons.
     */
    public void setLessons(List<LessonsBean> lessons) {
        this.lessons = lessons;
    }

    public static class LessonsBean  implements Serializable{

        /**
         * CataLogFragment checks this per lesson: 0 means a tapped video in that group posts no
         * event.
         */
        private int buyStatus;
        private String lessonTitle;
        private String lessonTask;
        private String reviewRemark;
        private String lessonVideoName;
        private int lessonId;//课时id
        /**
         * CataLogFragment collects these lists in lesson order, so a group position picks a lesson
         * and a child position picks a video.
         */
        private List<VideosBean> videos;
        private String lessonContent;//课时内容
        private int lessonNo;//课时序号
        private boolean isUploadVideo;//是否上传视频
        private int taskStatus;//作业是否提交
        private int studentTaskStatus;//作业批改的状态

        public String getReviewRemark() {
            return reviewRemark;
        }

        public void setReviewRemark(String reviewRemark) {
            this.reviewRemark = reviewRemark;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        private double unitPrice;//课时对应的课程单价

        /**
         * The accessor names add the usual prefixes to the field name isUploadVideo, so JavaBeans
         * introspection sees a boolean property named isUploadVideo.
         */
        public boolean isIsUploadVideo() {
            return isUploadVideo;
        }

        public void setIsUploadVideo(boolean isUploadVideo) {
            this.isUploadVideo = isUploadVideo;
        }

        public int getLessonNo() {
            return lessonNo;
        }

        public void setLessonNo(int lessonNo) {
            this.lessonNo = lessonNo;
        }

        public String getLessonContent() {
            return lessonContent;
        }

        public void setLessonContent(String lessonContent) {
            this.lessonContent = lessonContent;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public int getStudentTaskStatus() {
            return studentTaskStatus;
        }

        public void setStudentTaskStatus(int studentTaskStatus) {
            this.studentTaskStatus = studentTaskStatus;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public String getLessonTask() {
            return lessonTask;
        }

        public void setLessonTask(String lessonTask) {
            this.lessonTask = lessonTask;
        }

        public String getLessonVideoName() {
            return lessonVideoName;
        }

        public void setLessonVideoName(String lessonVideoName) {
            this.lessonVideoName = lessonVideoName;
        }

        /**
         * Returns the stored list itself; CataLogFragment keeps these references in
         * mlistvideobean.
         */
        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        /**
         * One video entry; CataLogFragment copies its fields into a VideoattributeBean when the
         * video is tapped.
         */
        public static class VideosBean implements Serializable{

            private String videoUrl;
            /**
             * Stored as an int, but CataLogFragment passes it on as a string, as it does with
             * viewStatus and maxViewTime.
             */
            private int videoId;
            private String videoTitle;
            private int viewStatus;
            private String domain;
            private String serviceType;
            /**
             * Declared as Object, so any value fits. CataLogFragment casts it to String, so it
             * must hold a String or null. It must also be serializable for this bean to serialize.
             */
            private Object password;
            private int maxViewTime;
            private String teacher;

            public int getMaxViewTime() {
                return maxViewTime;
            }

            public void setMaxViewTime(int maxViewTime) {
                this.maxViewTime = maxViewTime;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public int getViewStatus() {
                return viewStatus;
            }

            public void setViewStatus(int viewStatus) {
                this.viewStatus = viewStatus;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            /**
             * Returns the raw Object, leaving the cast to the caller.
             */
            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }
        }
    }
}
