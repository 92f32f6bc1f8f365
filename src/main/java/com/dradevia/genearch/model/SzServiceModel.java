/*
 * Fetches the question list by giving the service a full URL made of ServerConfig.BASE_SKY_URL
 * plus the fixed question-list path.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearch.bean.QuestionListBean;
import com.dradevia.genearchDev.config.ServerConfig;

import io.reactivex.Observable;

public class SzServiceModel extends BaseModel{

    /**
     * 获得问题列表
     *
     * @return
     */
    public Observable<QuestionListBean> getQuestionList() {
        return getHttpService().getQuestionList(ServerConfig.BASE_SKY_URL + "/article/questionList.jhtml");
    }
}
