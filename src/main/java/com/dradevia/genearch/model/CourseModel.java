/*
 * Fetches course material for a class id through the Mm HTTP service and returns the RxJava
 * Observable for the caller to subscribe to.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearchDev.response.ClassInfo;

import io.reactivex.Observable;

public class CourseModel extends BaseModel {
    /**
     * 课程资料
     * @param classId 班级id
     * @return
     */
    public Observable<ClassInfo> getClassInfo(String classId) {
        return getHttpMmService().getClassInfo(classId);
    }
}
