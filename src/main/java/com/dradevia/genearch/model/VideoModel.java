package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Wrapper for the study video endpoints; each method returns the service Observable unsubscribed.
 */
public class VideoModel extends BaseModel {
    /**
     * 获取学员学习规划视频列表接口
     *
     * @param studentId 学员id
     * @return
     */
    public Observable<BaseResponse<List<StudentVideoInfoBean>>> getStudentVideo(String studentId) {
        return getHttpService().getStudentVideo(studentId);
    }
    /**
     * 上报开始学习时间
     *
     * @param teachId             课程ID
     * @param operationDetailCode 操作码
     * @param source              终端来源,签名使用
     * @return
     */
    public Observable<BaseResponse> teachStartVideo(String teachId,
                                                           String operationDetailCode,
                                                           String source) {
        // The raw BaseResponse declares no payload type, so only its top-level fields can be read.
        return getHttpService().teachStartVideo(teachId, operationDetailCode, source);
    }

    /**
     * 上报课程操作码
     *
     * @param itemId              课程ID
     * @param operationDetailCode 操作码
     * @param source              终端来源,签名使用
     * @return
     */
    public Observable<BaseResponse> teachUpdateRecode(String itemId,
                                                             String operationDetailCode,
                                                             String source) {
        return getHttpService().teachUpdateRecode(itemId, operationDetailCode, source);
    }

}
