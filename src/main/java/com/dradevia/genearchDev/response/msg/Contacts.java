/*
 * Holds the four partner lists of the contacts reply and finds a partner by chat id. The lookup
 * copies every non-null list into one list, in the order teachers, staff, course groups, grade
 * groups, and returns the first entry whose getChatId matches. If two entries share an id, the one
 * from the earlier list wins. getChatId gives a person's hxusername in ContactBean and the groupId
 * in CourseBean, which GradeBean inherits. getConversationAvatar builds on this lookup.
 */
package com.dradevia.genearchDev.response.msg;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's chat partners: teachers and staff (chat id = hxusername) and the course and grade
 * groups (chat id = groupId).
 */
public class Contacts {

    private List<TeacherBean> teacherList;
    private List<WorkerBean> workerList;
    private List<CourseBean> courseList;
    private List<GradeBean> gradeList;

    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    public List<WorkerBean> getWorkerList() {
        return workerList;
    }

    public List<CourseBean> getCourseList() {
        return courseList;
    }

    public List<GradeBean> getGradeList() {
        return gradeList;
    }

    /**
     * The partner whose chat id is the given one, or null.
     */
    public IContactBean getIContactBeanByHuanxinId(String huanxinId) {
        // A null or empty id returns null at once, before any list is touched.
        if (TextUtils.isEmpty(huanxinId)) {
            return null;
        }
        // A new list is built on each call, so each lookup walks all partners; a list missing from
        // the reply is skipped rather than failing.
        List<ContactBean> all = new ArrayList<>();
        if (teacherList != null) all.addAll(teacherList);
        if (workerList != null) all.addAll(workerList);
        if (courseList != null) all.addAll(courseList);
        if (gradeList != null) all.addAll(gradeList);
        for (ContactBean bean : all) {
            // equals is called on the argument, so an entry whose chat id is null never matches
            // and never throws.
            if (huanxinId.equals(bean.getChatId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The picture of the partner with that chat id, or "" when there is none.
     */
    public String getConversationAvatar(String huanxinId) {
        IContactBean bean = getIContactBeanByHuanxinId(huanxinId);
        // A missing partner and a partner without a photo both give "", so callers never get null.
        if (bean == null || bean.getAvatarUrl() == null) {
            return "";
        }
        return bean.getAvatarUrl();
    }

    /**
     * What the four kinds of partner share; a person's chat id is its hxusername.
     */
    abstract static class ContactBean implements IContactBean {
        private int studentId;
        private String userNickname;
        private String photo;
        private String title;
        private String hxusername;

        /**
         * Package-private and overridden in CourseBean, so groups are matched by groupId while
         * teachers and staff are matched by hxusername.
         */
        String getChatId() {
            return hxusername;
        }

        public String getHxusername() {
            return hxusername;
        }

        @Override
        public int getStudentId() {
            return studentId;
        }

        @Override
        public String getUserNickname() {
            return userNickname;
        }

        public String getPhoto() {
            return photo;
        }

        @Override
        public String getAvatarUrl() {
            return photo;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class TeacherBean extends ContactBean {
        private int teacherId;
        private String teacherName;

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        @Override
        public String getNickName() {
            return teacherName;
        }
    }

    public static class WorkerBean extends ContactBean {
        private String workerName;

        public String getWorkerName() {
            return workerName;
        }

        @Override
        public String getNickName() {
            return workerName;
        }
    }

    public static class CourseBean extends ContactBean {
        private String groupId;
        private String subject;

        public String getGroupId() {
            return groupId;
        }

        public String getSubject() {
            return subject;
        }

        /**
         * A course group is shown under its subject.
         */
        @Override
        public String getNickName() {
            return subject;
        }

        /**
         * A group's hxusername takes no part in the lookup; only groupId is matched.
         */
        @Override
        String getChatId() {
            return groupId;
        }
    }

    /**
     * A grade group, shaped as a course group.
     */
    public static class GradeBean extends CourseBean {
    }
}
