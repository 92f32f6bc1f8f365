/*
 * Nests a term's videos three levels deep: the term holds subjects, each subject holds courses,
 * and each course holds its TeachVideoBean recordings. Only CourseListBean.select can be changed,
 * which lets a screen mark the course being watched and leave the rest alone.
 */
package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * The class videos of one term, by subject and course. Each teach video is a recorded lesson
 * (nid = the player's id of the recording, duration in milliseconds).
 */
public class StudentVideoInfoBean {

    private String periodName;
    private List<SubjectListBean> subjectList;

    public String getPeriodName() {
        return periodName;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public static class SubjectListBean {
        private String name;
        private List<CourseListBean> courseList;

        public String getName() {
            return name;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * A course; select marks the one being watched.
         */
        public static class CourseListBean {
            private String courseName;
            private List<TeachVideoBean> teachVideo;
            /**
             * Defaults to false. Setting one course does not clear the others, so keeping a single
             * course selected is up to the caller.
             */
            private boolean select;

            public String getCourseName() {
                return courseName;
            }

            public List<TeachVideoBean> getTeachVideo() {
                return teachVideo;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public static class TeachVideoBean {
                private int recordId;
                private int classNo;
                /**
                 * A string id, unlike the int recordId and classNo.
                 */
                private String nid;
                /**
                 * An int of milliseconds, so it holds at most 2,147,483,647 ms (about 24.8 days);
                 * for example, 5,400,000 is 90 minutes.
                 */
                private int duration;
                private String speakerInfo;

                public int getRecordId() {
                    return recordId;
                }

                public int getClassNo() {
                    return classNo;
                }

                public String getNid() {
                    return nid;
                }

                public int getDuration() {
                    return duration;
                }

                public String getSpeakerInfo() {
                    return speakerInfo;
                }
            }
        }
    }
}
