package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class SzBackModel extends BaseModel {

    /**
     * 获得首页数据
     *
     * @param studentID        学生ID
     * @param currentPageIndex 当前第几页
     * @return
     */
    public Observable<ResponseBody> getScoreIndex(String studentID, String currentPageIndex, String token) {
        // Returns the raw body for the caller to parse, and the token goes with each call.
        return getHttpService().getScoreIndex(studentID, currentPageIndex, token);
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
