package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class SzBackModel extends BaseModel {

    /**
     * 成绩单
     *
     * @param studentCode 学员学号
     * @param courseId    课程ID
     * @param classCount  第几节课
     * @return
     */
    public Observable<ResponseBody> getScoreIndex(String studentCode, String courseId, String classCount) {
        // Returns the raw body for the caller to parse.
        return getHttpService().getScoreIndex(studentCode, courseId, classCount);
    }

    /**
     * 获得数据
     *
     * @param url url
     * @return
     */
    public Observable<ResponseBody> getDataUrl(String url){
        // Fetches the given URL and returns the raw body without parsing it.
        return getHttpService().getDataUrl(url);
    }

}
