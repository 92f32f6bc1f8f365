/*
 * Fetches a student's study video list and sends playback reports for a video. The two reporting
 * calls each send the video id, the student id and the seconds played, all as strings, to
 * different endpoints. Each returns the Observable from getHttpService, typed as a raw
 * BaseResponse.
 */
package com.dradevia.genearch.model;

import com.dradevia.genearch.base.BaseModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;

import io.reactivex.Observable;

import java.util.List;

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
     * @param teachVideoId 录播视频ID
     * @param studentId    学员id
     * @param maxTime      已播放的秒数
     * @return
     */
    public Observable<BaseResponse> teachStartVideo(String teachVideoId,
                                                           String studentId,
                                                           String maxTime) {
        // maxTime goes out as a string count of seconds played, for example "90" after a minute
        // and a half; turning a number into that string falls to the caller.
        return getHttpService().teachStartVideo(teachVideoId, studentId, maxTime);
    }

    /**
     * 上报课程操作码
     *
     * @param teachVideoId 录播视频ID
     * @param studentId    学员id
     * @param maxTime      已播放的秒数
     * @return
     */
    public Observable<BaseResponse> teachUpdateRecode(String teachVideoId,
                                                             String studentId,
                                                             String maxTime) {
        // Takes the same three arguments as teachStartVideo but calls a different endpoint.
        return getHttpService().teachUpdateRecode(teachVideoId, studentId, maxTime);
    }

}
