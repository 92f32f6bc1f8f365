/*
 * Declares the recorded-lesson screen. The presenter loads a student's videos, starts a lesson
 * video and syncs play progress. Only the video list has a success setter; failures of any call go
 * to onNetError.
 */
package com.dradevia.genearch.contract;

import com.dradevia.genearch.base.IBasePresenter;
import com.dradevia.genearch.base.IBaseView;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;

import java.util.List;

public class VideoContract {

    public interface iPresenter extends IBasePresenter {
        /**
         * 学生录播课.
         */
        void getStudentVideo(String studentId);

        /**
         * 开始教室录播课.
         */
        void teachStartVideo(String teachVideoId, String studentId, String maxTime);

        /**
         * 同步播放记录.
         */
        void teachUpdateRecode(String teachVideoId, String studentId, String maxTime);

    }

    public interface iView extends IBaseView {

        void setStudentVideo(List<StudentVideoInfoBean> data);

        /**
         * The int type identifies which of the three calls failed.
         */
        void onNetError(Throwable throwable, int type);
    }

}
