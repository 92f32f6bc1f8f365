/*
 * Login screen that resets the previous session, lets the user pick a city, and signs in either
 * with a phone number plus SMS code or with a name plus phone number. setViewData does all setup
 * in order: it binds views, logs out of the chat client and JGHelp, starts a looping background
 * video, restores any saved city, checks Do Not Disturb access, matches the sound toggle to the
 * ringer mode, and finally creates the presenter that getCode and login depend on. The presenter
 * reports back through the LoginContract view methods: loading dialog open and close, and
 * sendEmsSuccess, which starts a 60-second resend countdown. The saved "city_select" preference is
 * shared state: the city picker writes it, initViews reads it, and login refuses to proceed
 * without it.
 */
package com.dradevia.genearchDev.activitys.user;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.dradevia.genearch.base.BaseActivity;
import com.dradevia.genearch.bean.CityListBean;
import com.dradevia.genearch.contract.LoginContract;
import com.dradevia.genearch.presenter.LoginPresenter;
import com.dradevia.genearch.utils.DefaultValueUtils;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.utils.JGHelp;
import com.dradevia.genearchDev.widget.LoadingDialog;
import com.dradevia.genearchDev.widget.SelectSchool;
import com.dradevia.genearchDev.widget.SystemVideoView;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginContract.iPresenter> implements LoginContract.iView {
    @BindView(R.id.videoview)
    SystemVideoView mVideoview;
    @BindView(R.id.tv_name_login)
    TextView mTvNameLogin;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.et_city)
    TextView etCity;
    /**
     * Kept as a field so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @Override
    public int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void createLoadingDialog() {
        showLoadingDialog();
    }

    /**
     * A failure while dismissing is printed and swallowed, so a late presenter callback cannot
     * crash the screen.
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
    public boolean handleExtra(Bundle bundle) {
        return false;
    }

    @Override
    public void setClickEvent() {

    }

    @Override
    public void setClickListener(View view) {

    }

    private LoadingDialog progress;

    @BindView(R.id.iv_account)
    ImageView mIvAccount;
    @BindView(R.id.iv_pwd)
    ImageView mIvpwd;

    /**
     * 2 means SMS login (account = phone, code = SMS code); 1 means name login, where the account
     * field holds a student name and the code field holds a phone number.
     */
    private volatile int type = 2;

    private boolean isBeKICKED = false;

    @Override
    public void setViewData() {
        MinUtils.fullScreen(LoginActivity.this);
        // Fills the @BindView fields; playVideo, initViews and the ringer handling below all touch
        // those views, so binding must come first.
        ButterKnife.bind(this);
        isBeKICKED = getIntent().getBooleanExtra("isBeKICKED", false);
        EMClient.getInstance().logout(true);

        // When the intent marks the user as kicked out, the stored "user" entry is removed as well
        // as the toast being shown.
        if (isBeKICKED) {
            Toast.makeText(this, "你的帐号已在其他地方登录", Toast.LENGTH_SHORT).show();
            SPUtils.getInstance().remove("user");
        }
        // The JGHelp unbind and the callback-style logout share one try, so a throw from either is
        // printed and the rest of setup still runs.
        try {
            JGHelp.get().unbind();
            logoutHuanxin();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playVideo();
        initViews();
        getDoNotDisturb();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Vibrate or silent sets flag to true (muted icon, silentSwitchOn); normal sets false; any
        // other value leaves flag at its field default of false.
        int ringerMode = audioManager.getRingerMode();//获取当前手机的铃声模式
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_VIBRATE:
            case AudioManager.RINGER_MODE_SILENT:
                flag = true;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                flag = false;
                break;
        }
        if (flag) {
            ivSound.setImageResource(R.drawable.ic_voice_press);
            // Changing the ringer mode can be refused when notification policy access is missing;
            // any exception just shows a toast asking for that permission.
            try {
                silentSwitchOn();
            } catch (Exception e) {
                ToastUtils.showShort("同意勿扰模式权限，才能对声音进行控制");
            }
        } else {
            ivSound.setImageResource(R.drawable.ic_voice_normal);
            try {
                silentSwitchOff();
            } catch (Exception e) {
                ToastUtils.showShort("同意勿扰模式权限，才能对声音进行控制");
            }
        }

        mPresenter = new LoginPresenter(this);
    }


    public boolean isMobile(String phone) {
        // Only the trimmed length is checked: " 12345678901 " trims to 11 characters and passes,
        // "1234 5678 901" keeps its inner spaces (13) and fails; a null argument would throw.
        return phone.trim().length() == 11;
    }

    private Handler mHandler = new Handler();

    public void logoutHuanxin() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });

    }

    private void initViews() {

        // Applies a previously saved city the same way the picker callback does (label, visible
        // tvCity, Retrofit reset, application city), but without refreshing the structure.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("city_select"))) {
            Citys citys = GsonUtils.fromJson(SPUtils.getInstance().getString("city_select"), Citys.class);
            etCity.setText(citys.getCityName());
            tvCity.setVisibility(View.VISIBLE);
            RestUtils.clearAllRetrofit();
            SkyApplication.getInstance().setSelectCity(citys);
        }
    }

    private void playVideo() {
        final Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131689474");
        mVideoview.setOnCorveHideListener(new SystemVideoView.OnCorveHideListener() {
            @Override
            public void requestHide() {

            }
        });
        mVideoview.setVideoURI(uri);
        // Restarting from position 0 on completion makes the video loop; onPause and onResume
        // pause and resume it with the activity.
        mVideoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoview.seekTo(0);
                mVideoview.start();
            }
        });
    }

    @OnClick({R.id.tv_name_login, R.id.iv_sound, R.id.btn_get_code, R.id.btn_login, R.id.tv_register,
            R.id.tv_register_difficult, R.id.et_city, R.id.tv_city})
    public void onViewClicked(View view) {


        // One handler serves every annotated id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.et_city:
            case R.id.tv_city:
                selectCitys();
                break;
            case R.id.tv_register_difficult:
                startActivity(new Intent(LoginActivity.this, LoginQuestionActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_name_login:
                initInput();
                break;
            case R.id.iv_sound:
                // flag flips even when the audio call threw, so the icon and flag follow the
                // user's taps, not the actual ringer state.
                if (!flag) {
                    ivSound.setImageResource(R.drawable.ic_voice_press);
                    try {
                        silentSwitchOn();
                    } catch (Exception e) {
                        ToastUtils.showShort("同意勿扰模式权限，才能对声音进行控制");
                    }
                    flag = true;
                } else {
                    ivSound.setImageResource(R.drawable.ic_voice_normal);
                    try {
                        silentSwitchOff();
                    } catch (Exception e) {
                        ToastUtils.showShort("同意勿扰模式权限，才能对声音进行控制");
                    }
                    flag = false;
                }
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }


    public void selectCitys() {
        // Uses the cached "city_list" JSON when present, otherwise the bundled default list from
        // DefaultValueUtils.
        String s = SPUtils.getInstance().getString("city_list");
        CityListBean bean;
        if (!TextUtils.isEmpty(s))
            bean = GsonUtils.fromJson(s, CityListBean.class);
        else
            bean = DefaultValueUtils.getCityList();

        SelectSchool studyUnitsLayout = new SelectSchool();
        Bundle bundle = new Bundle();


        bundle.putParcelableArrayList("citys", bean.getData());
        studyUnitsLayout.setArguments(bundle);
        studyUnitsLayout.setonItemCitysClickListener(new SelectSchool.OnItemCityListClickListener() {

            @Override
            public void itemCitysClick(int follow, Citys data) {
                Log.e("getSelectCity", data.toString());
                // The city that gets saved is read from bean's list by the follow index; the data
                // argument is only logged.
                Citys citys = bean.getData().get(follow);

                Log.e("getSelectCity", citys.toString());
                // The choice is persisted first, which is what later lets login() pass its
                // "city_select" check; the cached structure is then set to null and requested
                // again for the new city.
                SPUtils.getInstance().put("city_select", GsonUtils.toJson(citys));
                tvCity.setVisibility(View.VISIBLE);
                RestUtils.clearAllRetrofit();
                SkyApplication.getInstance().setSelectCity(citys);
                etCity.setText(citys.getCityName());
                SkyApplication.getInstance().setStructure(null);
                SkyApplication.getInstance().getStructure();

            }
        });
        studyUnitsLayout.show(getSupportFragmentManager(), "citys");
    }

    private boolean flag = false;

    /**
     * Silent ringer plus music volume 0 mutes both the ringer and the background video;
     * FLAG_PLAY_SOUND asks the system to play its feedback sound on the change.
     */
    private void silentSwitchOn() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                    AudioManager.FLAG_PLAY_SOUND);
        }

    }

    private void silentSwitchOff() {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            // 10 is an absolute index on the music stream, not a percentage of its maximum.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10,
                    AudioManager.FLAG_PLAY_SOUND);
        }

    }

    /**
     * On API 24 and above, if policy access has not been granted, the system settings screen
     * opens; this check runs every time setViewData runs.
     */
    private void getDoNotDisturb() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivity(intent);
        }
    }


    /**
     * Toggles the mode and its UI together: from type 2 the else branch sets type 1, hides the
     * code button and swaps hints and icons to name/phone; the other branch reverses this. Both
     * fields are cleared so values typed for one mode are not reused by the other.
     */
    private synchronized void initInput() {
        if (type == 1) {
            mTvNameLogin.setText(R.string.names_login);
            type = 2;
            mBtnGetCode.setVisibility(View.VISIBLE);
            mEtAccount.setHint(R.string.enter_phone);
            mEtCode.setHint(R.string.enter_checkcode);
            mIvAccount.setImageResource(R.drawable.login_phone);
            mIvpwd.setImageResource(R.drawable.icon_login_pwd);
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            mTvNameLogin.setText(R.string.code_login);
            type = 1;
            mBtnGetCode.setVisibility(View.GONE);
            mEtAccount.setHint(R.string.enter_stu_name);
            mEtCode.setHint(R.string.enter_phone);
            mIvAccount.setImageResource(R.drawable.icon_login_people);
            mIvpwd.setImageResource(R.drawable.login_phone);

        }
        mEtAccount.setText("");
        mEtCode.setText("");
        switch (type) {
            case 1:
                break;
            case 2:
                break;
        }
    }

    private int errorNum = 0;

    /**
     * 获取验证码
     */
    private void getCode() {
        // Empty input shows one toast and any length other than 11 shows another; only a valid
        // number clears the Retrofit instance and asks the presenter to send the SMS. The code
        // button is hidden in name mode, so this runs only in SMS mode.
        String phone = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (isMobile(phone)) {
            RestUtils.clearRetrofit();
            mPresenter.sendEms(mEtAccount.getText().toString().trim());
        } else {
            ToastUtils.showShort("手机号码格式错误");
        }
    }

    private void setCheckCodeNumber() {
        mBtnGetCode.setEnabled(false);
        // 60000 ms total with 1000 ms ticks; the label shows whole seconds left, e.g. 45500 ms
        // gives "45秒". The button stays disabled until onFinish restores its text and background
        // and enables it again, which blocks repeated sends.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    mBtnGetCode.setText(millisUntilFinished / 1000 + "秒");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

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

    private void login() {
        // No SMS or name login is attempted until a city has been saved; the trimmed fields are
        // sent in the same order for both modes, but their meaning depends on type.
        String s = SPUtils.getInstance().getString("city_select");

        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort("请选择城市");
            return;
        }
        if (type == 2) {
            mPresenter.smsLogin(mEtAccount.getText().toString().trim(), mEtCode.getText().toString().trim());
        } else {
            mPresenter.nameLogin(mEtAccount.getText().toString().trim(), mEtCode.getText().toString().trim());
        }
    }


    public void showLoadingDialog() {
        // Showing is skipped once the activity is finishing or destroyed; each call creates a new
        // dialog and overwrites progress, so closeLoadingDialog only dismisses the latest one.
        if (!this.isFinishing() && !isDestroyed()) {
            try {
                progress = new LoadingDialog(this);
                progress.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void sendEmsSuccess() {
        // Called by the presenter after the code was sent: the button turns grey and the countdown
        // starts.
        mBtnGetCode.setBackgroundResource(R.drawable.icon_grey_btn_code);
        setCheckCodeNumber();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoview.pause();
        // Page end and pause are paired with the page start and resume calls in onResume.
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoview.start();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog and cancelling the timer here stops onTick and onFinish from touching
        // the button after the activity is gone.
        closeLoadingDialog();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

}
