/*
 * Plays a student's teaching videos. getStudentVideo loads the video list and tells the view about
 * failures with a code: 1 for a transport error and 2 for a non-success response. teachStartVideo
 * and teachUpdateRecode send a teaching video id, student id and max time, and ignore the reply.
 * The update call goes through setRxAttributesNoLife, while the other two use setRxAttributes.
 */
package com.dradevia.genearch.presenter;

import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.contract.VideoContract;
import com.dradevia.genearch.model.VideoModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.StudentVideoInfoBean;

import java.util.List;

public class VideoPresenter extends BasePresenter<VideoContract.iView> implements VideoContract.iPresenter {

    private VideoModel model = new VideoModel();


    public VideoPresenter(VideoContract.iView iView) {
        super(iView);
    }

    @Override
    public void getStudentVideo(String studentId) {
        setRxAttributes(model.getStudentVideo(studentId))
                .subscribe(new CustomObserver<BaseResponse<List<StudentVideoInfoBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StudentVideoInfoBean>> studentVideoResponse) {
                        super.onNext(studentVideoResponse);
                        // A non-success code gives onNetError(null, 2) with no throwable, while a
                        // transport failure gives onNetError(e, 1). The view can tell the two
                        // apart only by the second argument.
                        if (studentVideoResponse.getCode() == BaseResponse.SUCCESS.intValue()){
                            mView.setStudentVideo(studentVideoResponse.getData());
                        }else {
                            mView.onNetError(null,2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onNetError(e,1);
                    }
                });
    }

    @Override
    public void teachStartVideo(String teachVideoId, String studentId, String maxTime) {
        // The reply is not checked, and only the base observer sees it.
        setRxAttributes(model.teachStartVideo(teachVideoId, studentId, maxTime))
                .subscribe(new CustomObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                    }
                });
    }

    @Override
    public void teachUpdateRecode(String teachVideoId, String studentId, String maxTime) {
        // Like the start call, except that it goes through the NoLife wrapper.
        setRxAttributesNoLife(model.teachUpdateRecode(teachVideoId, studentId, maxTime))
                .subscribe(new CustomObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                    }
                });
    }
}
