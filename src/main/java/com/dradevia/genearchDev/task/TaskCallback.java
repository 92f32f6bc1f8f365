package com.dradevia.genearchDev.task;

import com.dradevia.genearchDev.response.BaseResponse;

/**
 * Result of a task's request, on the main thread: onSuccess with a successful response that has
 * data, onfailed otherwise.
 */
public interface TaskCallback<T> {
    void onSuccess(BaseResponse<T> response);

    void onfailed();
}
