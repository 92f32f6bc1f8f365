package com.dradevia.genearchDev.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradevia.genearch.contract.SkyAppContract;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.login.Student;

/**
 * Makes a student the one the shop site serves. With needRequest, the student is logged into the
 * shop (login/submit.jhtml) and the callback learns whether that worked; without, nothing is
 * requested and the callback hears success at once. Runs on an executor; on success the student
 * becomes the current one, and the callback is called, on the main thread.
 */
public class ActionSkyLoginTask implements Runnable {

    public interface ChangeStudentCallback {
        void onChangeSuccess(Student student);

        void onChangeFailure();
    }

    private final Student mStudent;
    private final boolean mNeedRequest;
    private ChangeStudentCallback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ActionSkyLoginTask(Context context, Student student, boolean needRequest) {
        mStudent = student;
        mNeedRequest = needRequest;
    }

    public void setChangeStudentCallback(ChangeStudentCallback callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        if (mStudent == null) {
            notifyResult(false);
            return;
        }
        if (!mNeedRequest) {
            notifyResult(true);
            return;
        }
        SkyApplication.getInstance().loginSubmit(mStudent, false, new SkyAppContract.LoginCallBack() {
            @Override
            public void onSuccess() {
                notifyResult(true);
            }

            @Override
            public void onError(Throwable throwable) {
                notifyResult(false);
            }
        });
    }

    private void notifyResult(final boolean success) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    // the student is now the current one, also for a caller without a callback
                    SkyApplication.getInstance().setCurrentStuNoRequest(mStudent);
                }
                if (mCallback == null) {
                    return;
                }
                if (success) {
                    mCallback.onChangeSuccess(mStudent);
                } else {
                    mCallback.onChangeFailure();
                }
            }
        });
    }
}
