/*
 * Read-only beans for the list of reviewable classes: each list entry holds course infos, and each
 * course info holds one teacher. Teachers compare and hash by id alone, so the same teacher
 * reached through several lessons can be sorted or collected once.
 */
package com.dradevia.genearchDev.skyResponse.review;

import java.util.List;

/**
 * The classes the student can review, with the teachers of their lessons.
 */
public class ReviewlistResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<CourseInfosBeanX> courseInfos;

        public List<CourseInfosBeanX> getCourseInfos() {
            return courseInfos;
        }

        public static class CourseInfosBeanX {
            private TeachersBeanX teachers;

            public TeachersBeanX getTeachers() {
                return teachers;
            }

            /**
             * A teacher; teachers are ordered, and told apart, by id.
             */
            public static class TeachersBeanX implements Comparable<TeachersBeanX> {
                private long id;
                private String name;
                private String photo;

                public long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPhoto() {
                    return photo;
                }

                @Override
                public int compareTo(TeachersBeanX other) {
                    // Long.compare is used instead of subtracting ids, because a difference cast
                    // to int could overflow; for example, ids 1 and 3 give -1.
                    return Long.compare(id, other.id);
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof TeachersBeanX)) return false;
                    // Name and photo are ignored, so two entries with the same id but different
                    // names count as equal.
                    return id == ((TeachersBeanX) o).id;
                }

                @Override
                public int hashCode() {
                    // Agrees with equals, so hash-based sets keep one entry per id.
                    return Long.hashCode(id);
                }
            }
        }
    }
}
