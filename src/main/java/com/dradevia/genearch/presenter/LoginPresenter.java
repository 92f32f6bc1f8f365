/*
 * Signs a user in with either a phone code or a student name plus phone, and then logs the same
 * account into the hyphenate chat client. smsLogin and nameLogin check their input and build a
 * LoginReq. login sends that request and, on success, persists the token, the user and the chosen
 * student. doSuccess picks the current student and starts the chat login. If the chat login fails
 * once, the presenter asks the server for a new chat password and retries a single time, with
 * errorNum as the shared counter. A successful chat login replaces the activity stack with
 * MainActivity.
 */
package com.dradevia.genearch.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.dradevia.genearch.base.BasePresenter;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.contract.LoginContract;
import com.dradevia.genearch.model.LoginModel;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.MainActivity;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.request.LoginReq;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.response.login.ChangeHxPasswordBean;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.login.User;
import com.dradevia.genearchDev.response.login.Validation;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginContract.iView> implements LoginContract.iPresenter {

    private LoginModel model = new LoginModel();

    /**
     * Counts chat-password change responses since the last successful server login. doSuccess
     * resets it to 0, and initHuanxin's error path reads it so that at most one password change
     * and retry happens.
     */
    private int errorNum;


    /**
     * Only the two-argument constructor sets this. When it is present, it is forwarded to
     * MainActivity after the chat login succeeds.
     */
    private Bundle bundle;

    public LoginPresenter(LoginContract.iView iView) {
        super(iView);
    }

    public LoginPresenter(LoginContract.iView iView, Bundle bundle) {
        super(iView);
        this.bundle = bundle;
    }

    @Override
    public void smsLogin(String tel, String smsCode) {
        // The code is checked before the number, so with both empty only the code toast shows.
        // Unlike nameLogin, this path opens no loading dialog.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        LoginReq loginReq = new LoginReq();
        // Type 2 makes login skip matching a student by name, so doSuccess later falls back to the
        // last student in the list.
        loginReq.setType(2);
        loginReq.setValidation(smsCode);
        loginReq.setTel(tel);
        login(loginReq);
    }

    @Override
    public void nameLogin(String name, String tel) {
        // The stored cookie is removed before validation, so it is gone even when an empty field
        // stops the login.
        SPUtils.getInstance().remove("cookie");

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("学生名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        // login's failure, error and exception paths close this dialog. On success it is left open
        // while the chat login runs, and is closed there only on final failure.
        mView.createLoadingDialog();
        LoginReq loginReq = new LoginReq();
        loginReq.setType(1);
        loginReq.setTel(tel);
        loginReq.setStudentName(name);
        login(loginReq);

    }

    @Override
    public void login(final LoginReq loginReq) {
        setRxAttributes(
                model.login(loginReq.createRequestBodyMap())).subscribe(new CustomObserver<BaseResponse<User>>() {
            @Override
            public void onNext(BaseResponse<User> result) {
                super.onNext(result);
                try {
                    if (result.getCode() == BaseResponse.SUCCESS) {
                        // The same token value is written under both keys.
                        SPUtils.getInstance().put("token", result.getData().getToken());
                        SPUtils.getInstance().put("token-id", result.getData().getToken());
                        User user = result.getData();
                        Student student = null;
                        // Only a name login matches a student. The first name equal to the
                        // request's name, ignoring case, wins, and student_select is written only
                        // for that match. With no match, student stays null for doSuccess.
                        if (loginReq.getType() == 1) {
                            for (Student stu : user.getStudentList()) {
                                if (loginReq.getStudentName().equalsIgnoreCase(stu.getStudentName())) {
                                    student = stu;
                                    SPUtils.getInstance().put("student_select", GsonUtils.toJson(student));
                                    break;
                                }
                            }
                        }
                        SPUtils.getInstance().put("user", GsonUtils.toJson(user));
                        doSuccess(user, student);
                        // The share list is fetched right after doSuccess starts the chat login,
                        // without waiting for that login's outcome.
                        getMangerShareList();
                    } else {
                        mView.closeLoadingDialog();
                        String message = result.getMessage();
                        // A server message containing this phrase is replaced by a fixed toast.
                        // Any other message, even an empty one, is shown as it came.
                        if (!TextUtils.isEmpty(message) && message.contains("参数错误")) {
                            ToastUtils.showShort("帐号或密码错误");
                        } else {
                            ToastUtils.showShort(message);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null data field, is
                    // only logged, and the dialog is closed so the screen does not stay blocked.
                    e.printStackTrace();
                    mView.closeLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.closeLoadingDialog();
            }
        });
    }

    @Override
    public void changeHxPwd(String hxUserName) {
        setRxAttributes(
                model.changeHXpwd(hxUserName)).subscribe(new CustomObserver<BaseResponse<ChangeHxPasswordBean>>() {
            @Override
            public void onNext(BaseResponse<ChangeHxPasswordBean> result) {
                super.onNext(result);
                // The counter rises on every response, whatever its code, so even a failed change
                // stops initHuanxin from asking again.
                errorNum++;
                if (result.getCode() == BaseResponse.SUCCESS) {
                    // The new chat password arrives in the message field. It is set on the
                    // in-memory user and persisted under user before the chat login is retried.
                    SkyApplication.getInstance().getLoginUser().setHxpassword(result.getMessage());
                    SPUtils.getInstance().put("user", GsonUtils.toJson(SkyApplication.getInstance().getLoginUser()));
                    initHuanxin();
                } else {
                    mView.closeLoadingDialog();
                    ToastUtils.showShort(result.getMessage());
                }
            }
        });

    }

    @Override
    public void sendEms(String tel) {
        setRxAttributes(
                model.sendEms(tel)).subscribe(new CustomObserver<BaseResponse<Validation>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShort("获取验证码异常");
            }

            @Override
            public void onNext(BaseResponse<Validation> result) {
                super.onNext(result);
                if (result.getCode() == BaseResponse.SUCCESS) {
                    ToastUtils.showShort("获取验证码成功");
                    mView.sendEmsSuccess();
                } else {
                    ToastUtils.showShort(result.getMessage());
                }
            }
        });
    }

    @Override
    public void getMangerShareList() {
        setRxAttributesNoLife(
                model.getMangerShareList()).subscribe(new CustomObserver<ShareListResponse>() {
            @Override
            public void onNext(ShareListResponse getShareListResponse) {
                super.onNext(getShareListResponse);
                // The response is cached as JSON under its endpoint path as the key. Errors are
                // passed on to CustomObserver and leave any earlier cached value in place.
                SPUtils.getInstance().put("/Daemon/appManager/getShareList", GsonUtils.toJson(getShareListResponse));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * With a user holding three students and a phone-code login (student null), the application's
     * login student is set to null first. The fallback then takes students.get(2), and the loop
     * makes that list entry current. With an empty or null list, the current student is cleared
     * instead.
     */
    private void doSuccess(User user, Student student) {
        SkyApplication.getInstance().setLoginUser(user);
        SkyApplication.getInstance().setLoginStudent(student);
        List<Student> students = user.getStudentList();
        if (students != null && !students.isEmpty()) {
            // The fallback happens after setLoginStudent, so the application keeps the unmatched
            // null while the current student becomes the last in the list.
            if (student == null) {
                student = students.get(students.size() - 1);
            }
            //设置说話的人带环信id不同
            EaseAtMessageHelper.get().clearNickNames();
            // Nicknames are cleared and only the user's own chat name is added.
            EaseAtMessageHelper.get().addNickName(user.getHxusername());
            for (int i = 0; i < students.size(); i++) {
                // The match is on student code ignoring case, and the entry from the list, not the
                // passed object, is made current. The loop stops at the first match.
                if (student.getStudentCode().equalsIgnoreCase(students.get(i).getStudentCode())) {
                    SkyApplication.getInstance().setCurrentStuNoRequest(students.get(i));
                    SkyApplication.getInstance().setCurrentStudent(students.get(i), null, false);
                    break;
                }
            }
        } else {
            SkyApplication.getInstance().setCurrentStuNoRequest(null);
        }
        // The counter is reset before the chat login, so every fresh server login gets its own
        // single password-change retry.
        errorNum = 0;
        initHuanxin();
    }

    private void initHuanxin() {
        // With no logged-in user, the chat login is skipped without closing the dialog or
        // reporting anything.
        if (SkyApplication.getInstance().getLoginUser() == null) {
            return;
        }
        User user = SkyApplication.getInstance().getLoginUser();
        String hxUserName = user.getHxusername();
        String hxPassword = user.getHxpassword();
        // call login method
        EMClient.getInstance().login(hxUserName, hxPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                try {
                    // ** manually load all local groups and conversation
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // update current user's name
                    DemoHelper.getInstance().setCurrentUserName(SkyApplication.getInstance().getLoginUser().getHxusername());
                    //login success, udpate the retrofit instance
                    RestUtils.clearRetrofit();


                    // Reached only after chat setup succeeds. Any exception in the steps above is
                    // caught below and only logged, so the activity switch is skipped in that
                    // case.
                    if (bundle != null)
                        MinUtils.finishOtherActivity(mView.getViewActivity(), MainActivity.class, bundle);
                    else
                        MinUtils.finishOtherActivity(mView.getViewActivity(), MainActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int code, final String message) {
                // For example, a first failure with errorNum 0 calls changeHxPwd, whose response
                // makes errorNum 1 and, on success, retries. A second failure then sees 1 and ends
                // with the failure toast.
                if (errorNum >= 1) {
                    mView.closeLoadingDialog();
                    ToastUtils.showShort("登录失败");
                } else {
                    changeHxPwd(SkyApplication.getInstance().getLoginUser().getHxusername());
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
