package com.dradevia;

import com.dradevia.genearchDev.skyResponse.Teacher;

import java.util.List;

/**
 * A teacher's page: the teacher with their videos and average score, the number of reviews and
 * the latest reviews.
 */
public class TeacherInfoBean {

    private TeacherBean teacher;
    private int reviewCount;
    private List<ReviewsBean> reviews;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public List<ReviewsBean> getReviews() {
        return reviews;
    }

    public static class TeacherBean extends Teacher {
        private List<TeacherVideosBean> teacherVideos;
        private Double score;

        public List<TeacherVideosBean> getTeacherVideos() {
            return teacherVideos;
        }

        public Double getScore() {
            return score;
        }
    }

    /**
     * A video of the teacher, shown in an embedded page (ifrUrl).
     */
    public static class TeacherVideosBean {
        private String ifrUrl;

        public String getIfrUrl() {
            return ifrUrl;
        }
    }

    /**
     * A review of the teacher; the same as a review of the review list.
     */
    public static class ReviewsBean extends CommentInfoBean.ContentBean {
    }
}
