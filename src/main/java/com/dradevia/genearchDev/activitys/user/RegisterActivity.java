/*
 * A phone-number registration screen: the user enters a number, requests an SMS code, ticks the
 * agreement checkbox and submits the number and code. A successful registration is followed at
 * once by a login through LoginPresenter with the same values. On creation the screen binds its
 * views, asks for storage permission and fetches shared info whose agreement link the agreement
 * text then opens. Each network call subscribes on the IO scheduler, delivers on the main thread
 * and is bound to the activity lifecycle, so it is disposed when the screen ends. A city picker
 * dialog stores the chosen city in preferences and in the application object.
 */
package com.dradevia.genearchDev.activitys.user;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpService;
import com.dradevia.genearch.bean.CityListBean;
import com.dradevia.genearch.bean.DescriptionInfoBean;
import com.dradevia.genearch.contract.LoginContract;
import com.dradevia.genearch.presenter.LoginPresenter;
import com.dradevia.genearch.utils.DefaultValueUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.request.BaseReq;
import com.dradevia.genearchDev.request.LoginReq;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.login.Register;
import com.dradevia.genearchDev.response.login.Validation;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.dradevia.genearchDev.widget.SelectSchool;
import com.tamic.novate.util.NetworkUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RegisterActivity extends RxAppCompatActivity implements LoginContract.iView {
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.v_line_1)
    View vLine1;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.v_line_2)
    View vLine2;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_city)
    TextView etCity;
    @BindView(R.id.iv_activity_agreement)
    CheckBox mIvAgreement;
    @BindView(R.id.tv_activity_agreement)
    TextView mTvAgreement;
    /**
     * Created by setCheckCodeNumber each time a code is sent. It is cancelled in onDestroy so
     * later ticks cannot touch the button after the screen is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * Holds the last dialog made by showLoadingDialog. closeLoadingDialog dismisses only this one,
     * so a second show overwrites the reference to the first.
     */
    private LoadingDialog progress;
    private LoginPresenter loginPresenter;
    /**
     * Set to this in onCreate before any request is made. Used to build lifecycle providers and as
     * the context for network checks.
     */
    private RxAppCompatActivity mActivity;
    /**
     * Filled by getDescriptionInfo only on a successful response. While it is null or empty,
     * tapping the agreement text does nothing.
     */
    private String agreementUrl;
    //0注册，1 学生登录
    private volatile int type=0;

    //=================权限部位====================
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together under REQUEST_EXTERNAL_STORAGE, but only the
     * read permission is checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //=================权限结束====================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mActivity = this;
        // This bundle is passed to LoginPresenter together with this view.
        Bundle bundle = new Bundle();
        bundle.putString("regisetr", "成功");
        loginPresenter = new LoginPresenter(this, bundle);
        // Runs before getDescriptionInfo, which makes the first call to RestUtils.getInstance() on
        // this screen.
        RestUtils.clearRetrofit();
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Binding must come before getDescriptionInfo, because its success handler writes to
        // mTvAgreement.
        ButterKnife.bind(this);
        verifyStoragePermissions(this);
        getDescriptionInfo();
    }
    /**
     * Below API 23 (M) permissions are granted at install time, so it returns true without asking.
     * Otherwise it returns false when it had to prompt, and the answer arrives later in
     * onRequestPermissionsResult. onCreate ignores the return value.
     */
    public boolean verifyStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Check if we have read permission
        int permission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // Only the first result, the read permission, decides which toast is shown.
            case REQUEST_EXTERNAL_STORAGE:
                // 请求被中断时结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("授权成功");
                } else {
                    ToastUtils.show("授权失败,请去设置打开权限");
                }
                break;
        }
    }

    /**
     * 验证手机格式
     *
     * @return 是否为11位号码
     */
    public boolean isMobile(String tel) {
        // Only the trimmed length is checked: " 12345678901 " trims to 11 characters and returns
        // true, while "1234567890" has 10 and returns false.
        if (tel.trim().length() == 11) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls pair with onPause, so the analytics SDK records time on
        // this screen under the name "RegisterActivity".
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super so a pending onTick or onFinish cannot update the
        // button afterwards. Any open loading dialog is dismissed so its window is not left
        // attached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        closeLoadingDialog();
        super.onDestroy();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login, R.id.iv_back, R.id.et_city, R.id.tv_activity_agreement})
    public void onViewClicked(View view) {
        // All five clickable views reach this method through the listeners set up in
        // RegisterActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_login:
                register();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_city:
                selectCitys();
                break;
            case R.id.tv_activity_agreement:
                // The agreement page opens through Router with the URL under "PARAMS_0". This
                // works only after getDescriptionInfo has stored the URL.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAMS_0", agreementUrl);
                    Router.startActivity(3003, bundle);
                }
                break;
        }
    }

    /**
     * 选择学校
     */
    public void selectCitys() {
        // A cached city list stored as JSON under "city_list" is used first. When that entry is
        // empty or absent, the list comes from DefaultValueUtils.
        String cityDB = SPUtils.getInstance().getString("city_list");
        CityListBean bean;
        if (!TextUtils.isEmpty(cityDB)) {
            bean = GsonUtils.fromJson(cityDB, CityListBean.class);
        } else {
            bean = DefaultValueUtils.getCityList();
        }
        SelectSchool selectSchool = new SelectSchool();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("citys", bean.getData());
        selectSchool.setArguments(bundle);
        selectSchool.setonItemCitysClickListener(new SelectSchool.OnItemCityListClickListener() {
            @Override
            public void itemCitysClick(int position, final Citys result) {
                Log.e("getSelectCity", result.toString());
                // The city is read again from bean by position rather than taken from result; both
                // are logged.
                final Citys item = bean.getData().get(position);
                Log.e("getSelectCity", item.toString());
                // The chosen city is saved as JSON under "city_select" and set on the application
                // object. The application's structure is then set to null and getStructure() is
                // called right after.
                SPUtils.getInstance().put("city_select", GsonUtils.toJson(item));
                etCity.setText(item.getCityName());
                SkyApplication.getInstance().setSelectCity(item);
                etCity.setText(item.getCityName());
                SkyApplication.getInstance().setStructure(null);
                SkyApplication.getInstance().getStructure();
            }
        });
        selectSchool.show(getSupportFragmentManager(), "citys");
    }
    /**
     * An empty number stops with a "number required" toast. A number that is not 11 characters
     * stops with a format error toast. Only an 11-character number leads to the SMS code request.
     */
    private void getCode(){
        String tel=mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(tel)){
            ToastUtils.show("手机号不能为空");
            return;
        }
        if (isMobile(tel)) {
            RestUtils.clearAllRetrofit();
            // The request runs on IO and results arrive on the main thread, so onNext may touch
            // views. bindToLifecycle drops the result if the activity ends first.
            RestUtils.getInstance().create(HttpService.class)
                    .emsValidation(mEtAccount.getText().toString().trim())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(AndroidLifecycle.createLifecycleProvider(mActivity).bindToLifecycle())
                    .subscribe(new CustomObserver<BaseResponse<Validation>>() {


                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.show("获取验证码异常");
                            Log.d("qwer",String.valueOf(e.getMessage()));

                        }

                        @Override
                        public void onNext(BaseResponse<Validation> Register) {
                            super.onNext(Register);
                            // On success the button turns grey and the 60-second countdown starts.
                            // On any other code the server message is shown and the button stays
                            // enabled.
                            if (Register.getCode() == BaseResponse.SUCCESS) {
                                ToastUtils.show("获取验证码成功");
                                mBtnGetCode.setBackgroundResource(R.drawable.icon_grey_btn_code);
                                setCheckCodeNumber();
                            }else {
                                ToastUtils.show(Register.getMessage());
                            }
                        }
                    });
        }else {
            ToastUtils.show("手机号码格式错误");
        }
    }
    /**
     * Disables the button for 60000 ms and ticks every 1000 ms, showing the remaining seconds. For
     * example, 59400 ms left gives 59400 / 1000 = 59 by integer division, so the button reads
     * "59秒". onFinish restores the label and background and enables the button again. Because the
     * button stays disabled meanwhile, a second countdown cannot start while one is running.
     */
    private void setCheckCodeNumber() {
        mBtnGetCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    mBtnGetCode.setText(millisUntilFinished / 1000 + "秒");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    mBtnGetCode.setText("发送验证码");
                    mBtnGetCode.setBackgroundResource(R.drawable.code_bg);
                    mBtnGetCode.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The agreement checkbox must be ticked before anything else. Then both fields must be
     * non-empty, checked in an order and with messages set by type. Only then is the request sent.
     */
    private void register() {
        if (!mIvAgreement.isChecked()) {
            Toast.makeText(this, "请阅读并同意《蓝天教育软件许可及服务协议》", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type==0) {
            if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                ToastUtils.show("验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())){
                ToastUtils.show("手机号不能为空");
                return;
            }

        }else {
            // Cookies held by the application's cookie manager are cleared before this path's
            // checks.
            SkyApplication.getInstance().getNovateCookieManager().clear();

            if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())){
                ToastUtils.show("学生名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                ToastUtils.show("手机号不能为空");
                return;
            }
        }

        // Both fields are sent trimmed as request body parts keyed "tel" and "code".
        Map<String, RequestBody> params = new HashMap<>();
        params.put("tel", BaseReq.createRequestBody(mEtAccount.getText().toString().trim()));
        params.put("code", BaseReq.createRequestBody(mEtCode.getText().toString().trim()));
        RestUtils.getInstance().create(HttpService.class)
                .register(params)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(AndroidLifecycle.createLifecycleProvider(mActivity).bindToLifecycle())
                .subscribe(new CustomObserver<BaseResponse<Register>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The loading dialog opens on subscription, before the response arrives.
                        createLoadingDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoadingDialog();
                        // An error toast appears only when a network is available; offline
                        // failures show nothing from this handler.
                        if (NetworkUtil.isNetworkAvailable(RegisterActivity.this)){
                            ToastUtils.show("登录异常");
                        }



                    }

                    @Override
                    public void onNext(BaseResponse<Register> Register) {
                        super.onNext(Register);
                        try {
                            // On success the dialog is left open while login() runs. Any other
                            // code closes it and shows a message.
                            if (Register.getCode() == BaseResponse.SUCCESS) {
                                login();

                            } else {
                                closeLoadingDialog();

                                // Messages containing "参数错误" are replaced with a fixed
                                // account-or-password message; all other messages are shown as
                                // received.
                                if (!TextUtils.isEmpty(Register.getMessage()) && Register.getMessage().contains("参数错误")) {
                                    ToastUtils.show("帐号或密码错误");
                                } else {
                                    ToastUtils.show(Register.getMessage());

                                }
                            }

                        } catch (Exception e) {
                            // Any exception while handling the response still closes the dialog,
                            // so it does not stay on screen.
                            closeLoadingDialog();
                            e.printStackTrace();

                        }
                    }
                });
    }


    /**
     * Builds a LoginReq of type 2 from the same code and trimmed number and hands it to the
     * presenter. The login result is reported back through this view's contract methods.
     */
    private void login() {

        LoginReq req = new LoginReq();
        req.setType(2);
        req.setValidation(mEtCode.getText().toString().trim());
        req.setTel(mEtAccount.getText().toString().trim());
        loginPresenter.login(req);
    }


    /**
     * 获取公共信息接口
     */
    private void getDescriptionInfo() {
        // Loads the agreement text and link. On error it shows the raw exception text, but only
        // when a network is available.
        RestUtils.getInstance().create(HttpService.class)
                .getDescriptionInfo()
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(AndroidLifecycle.createLifecycleProvider(mActivity).bindToLifecycle())
                .subscribe(new CustomObserver<DescriptionInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (NetworkUtil.isNetworkAvailable(mActivity)) {
                            ToastUtils.show(e.toString());
                        }

                    }

                    @Override
                    public void onNext(DescriptionInfoBean baseResponse) {
                        super.onNext(baseResponse);
                        try {
                            // On success the agreement label becomes HTML with a coloured title
                            // and the link is stored. If getData() is null, the exception is
                            // caught and agreementUrl stays unset.
                            if (baseResponse.getCode() == BaseResponse.SUCCESS) {
                                mTvAgreement.setText(Html.fromHtml("我已阅读并同意<font color=#14B9CF>《蓝天教育软件许可及服务协议》</font>"));
                                agreementUrl = baseResponse.getData().getSoftwareAgreement();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * Required by the view contract and left empty; the code-sent handling here lives in getCode.
     */
    @Override
    public void sendEmsSuccess() {

    }

    public void showLoadingDialog() {
        // Skipped once the activity is finishing or destroyed, because showing a dialog on a dead
        // window fails.
        if (!isFinishing() && !isDestroyed()) {
            try {
                progress = new LoadingDialog(this);
                progress.show();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    @Override
    public void createLoadingDialog() {
        showLoadingDialog();

    }

    /**
     * Does nothing when no dialog was ever created, so onDestroy can call it unconditionally.
     */
    @Override
    public void closeLoadingDialog() {
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public Activity getViewActivity() {
        return mActivity;
    }

    /**
     * Returns a new provider on each call, bound to mActivity's lifecycle.
     */
    @Override
    public LifecycleProvider<Lifecycle.Event> getLifecycleProvider() {
        return AndroidLifecycle.createLifecycleProvider(mActivity);
    }

    /**
     * Returns null because this view is an activity, not a fragment.
     */
    @Override
    public Fragment getViewFragment() {
        return null;
    }
}
