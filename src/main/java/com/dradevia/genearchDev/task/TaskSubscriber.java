package com.dradevia.genearchDev.task;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;

/**
 * Hands a task's response to its TaskCallback: a successful one with data to onSuccess, anything
 * else (other codes, errors) to onfailed. An expired login is handled by the base subscriber.
 */
class TaskSubscriber<T> extends SkyBaseNoDialogSubscriber<BaseResponse<T>> {

    private final TaskCallback<T> mCallback;

    TaskSubscriber(TaskCallback<T> callback) {
        super(SkyApplication.getInstance());
        mCallback = callback;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        super.onNext(response);
        if (mCallback == null) {
            return;
        }
        if (response != null && response.getCode() == BaseResponse.SUCCESS && response.getData() != null) {
            mCallback.onSuccess(response);
        } else {
            mCallback.onfailed();
        }
    }

    @Override
    public void onError(com.tamic.novate.Throwable e) {
        if (mCallback != null) {
            mCallback.onfailed();
        }
    }
}
