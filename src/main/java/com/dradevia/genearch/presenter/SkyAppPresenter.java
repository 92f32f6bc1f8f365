/*
 * Handles app-wide account actions that are not tied to one screen: logout, course info caching, a
 * submit-login with one optional retry, and loading the app structure. Each request runs through
 * the private setRxAttributesNoLife, so work subscribes on the io scheduler and results arrive on
 * the Android main thread. Results are returned through caller-supplied callbacks, except for
 * getStructure, which is the only method using the stored view. A successful logout clears the
 * persisted user and student entries, logs out of the chat client, unbinds push helpers and
 * returns to LoginActivity.
 */
package com.dradevia.genearch.presenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.contract.SkyAppContract;
import com.dradevia.genearch.model.SkyAppModel;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.skyResponse.LoginResponse;
import com.dradevia.genearchDev.utils.JGHelp;
import com.dradevia.genearchDev.utils.SkyMessageHelp;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * This presenter does not extend BasePresenter, so it keeps its own view reference and scheduler
 * helper.
 */
public class SkyAppPresenter implements SkyAppContract.iPresenter {
    private SkyAppContract.iView mView;
    private SkyAppModel model;
    /**
     * A new dialog is created on each logout call and is dismissed from whichever callback fires.
     */
    private LoadingDialog mLoading;

    public SkyAppPresenter(SkyAppContract.iView iView) {
        mView = iView;
        model = new SkyAppModel();
    }

    @Override
    public void logout(Context mContext, final SkyAppContract.ApiEvent<BaseResponse<String>> baseResponseApiEvent) {
        // The dialog cannot be cancelled, so it stays on screen until the request succeeds or
        // fails.
        mLoading = new LoadingDialog(mContext);
        mLoading.setCancelable(false);
        mLoading.show();
        setRxAttributesNoLife(model.logout()).
                subscribe(new CustomObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        // The dialog is dismissed before the response code is examined, so it
                        // closes whatever the outcome.
                        mLoading.dismiss();
                        try {
                            if (stringBaseResponse.getCode() == BaseResponse.SUCCESS) {
                                // Stored user and student entries are cleared first, then the
                                // in-memory user and current student. The chat logout, push
                                // unbinding and navigation follow in that order.
                                SPUtils.getInstance().put("SP_USER", "");
                                SPUtils.getInstance().put("SP_STUDENT", "");
                                SPUtils.getInstance().put("IS_LOGINED", false);
                                SkyApplication.getInstance().setLoginUser(null);
                                SPUtils.getInstance().remove("user");
                                SPUtils.getInstance().remove("student_select");
                                SkyApplication.getInstance().setCurrentStuNoRequest(null);
                                logoutHuanxin();
                                // Unbinding failures are caught here so that the switch to
                                // LoginActivity still happens.
                                try {
                                    JGHelp.get().unbind();
                                    SkyMessageHelp.getInstance().deInit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.e("LoginActivity", "9999");
                                MinUtils.finishOtherActivity(SkyApplication.getInstance(), LoginActivity.class);
                            } else {
                                // On a non-success code only the code is shown, and all stored
                                // login state is left as it was.
                                ToastUtils.show(stringBaseResponse.getCode());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The caller's callback runs after the handling above, whatever the code.
                        // The outer catch keeps an exception in that handling from skipping it.
                        if (baseResponseApiEvent != null) {
                            baseResponseApiEvent.onSuccess(stringBaseResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoading.dismiss();
                        ToastUtils.show("注销异常");

                        if (baseResponseApiEvent != null) {
                            baseResponseApiEvent.onError(e);
                        }
                    }
                });
    }

    @Override
    public void courseInformation(final int cityId, final SkyAppContract.ApiEvent<BaseResponse<CourseInfo>> event) {
        setRxAttributesNoLife(model.courseInformation(cityId)).
                subscribe(new CustomObserver<BaseResponse<CourseInfo>>() {
                    @Override
                    public void onNext(BaseResponse<CourseInfo> courseInfoBaseResponse) {
                        super.onNext(courseInfoBaseResponse);
                        if (courseInfoBaseResponse.getCode() == BaseResponse.SUCCESS) {
                            // Only a successful response is cached, under a key built from the
                            // city, so city 12 uses "course_info12". Failed responses still reach
                            // the event.
                            CacheDiskUtils.getInstance().put("course_info" + cityId, courseInfoBaseResponse);
                        }
                        if (event != null) {
                            event.onSuccess(courseInfoBaseResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (event != null) {
                            event.onError(e);
                        }
                    }
                });
    }

    @Override
    public void loginSubmit(Student student, SkyAppContract.LoginCallBack callBack, boolean isTry) {
        // The client is cleared before the request is built. The student must be non-null, because
        // its name and code are read right away.
        RestUtils.clearMmRetrofit();
        setRxAttributesNoLife(model.loginSubmit(student.getStudentName(), student.getStudentCode())).
                subscribe(new CustomObserver<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        super.onNext(loginResponse);
                        // With isTry true, a failure reports onError and then retries once with
                        // isTry false. The callback can therefore see onError followed by
                        // onSuccess, or onError twice, but never a third attempt.
                        if (loginResponse.success()) {
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onError(new Throwable());
                            }
                            if (isTry) {
                                loginSubmit(student, callBack, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        if (isTry) {
                            loginSubmit(student, callBack, false);
                        }
                    }
                });
    }

    @Override
    public void getStructure() {
        // The cached structure is emitted first, synchronously on the subscribing thread because
        // startWith sits after observeOn. The network result follows on the main thread, so
        // setStructure normally runs twice. RxJava 2 rejects a null startWith item, so the cached
        // value must be non-null.
        setRxAttributesNoLife(model.getStructure()).startWith(SkyApplication.getInstance().getAppStructureResponse()).
                subscribe(new CustomObserver<BaseResponse<AppStructureResponse>>() {
                    @Override
                    public void onNext(BaseResponse<AppStructureResponse> appStructureResponseBaseResponse) {
                        super.onNext(appStructureResponseBaseResponse);
                        mView.setStructure(appStructureResponseBaseResponse);
                    }
                });
    }

    /**
     * Chat logout errors are only logged, and success does nothing, so logout never waits on this
     * call.
     */
    public void logoutHuanxin() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("onError", code + message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Subscription and unsubscription run on the io scheduler, and emissions are delivered on the
     * Android main thread. No lifecycle binding is applied.
     */
    private <B> Observable<B> setRxAttributesNoLife(Observable<B> observable) {
        return observable.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
