/*
 * Retrofit endpoints that return RxJava Observables, with paths resolved against the base URL of
 * whichever Novate builds them.
 */
package com.dradevia.genearchDev.service;

import com.dradevia.genearchDev.response.DataInfo;
import com.dradevia.genearchDev.response.MyClassResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 不需要登录的接口调用
 */

public interface ActionNoNeedLoginApi {

    /**
     * 我的课程
     * @param studentId
     * */
    @GET("Student/GetMyStudClass")
    Observable<MyClassResponse> getMyClass(@Query("studentId") String studentId);

    /**
     * Sends courseId as a query parameter and emits the parsed DataInfo response.
     */
    @GET("Student/GetCourseInfoById")
    Observable<DataInfo> GetCourseInfo(@Query("courseId") long courseId);
}
