/*
 * The app's main screen: a bottom bar of four or five tabs swaps lazily created fragments in one
 * container, and when isLogin() passes onCreate starts the background setup (permissions, upgrade
 * check, caches, contacts then chat-service login, push alias and tags, notification data, poster
 * popup, web-page jump parameters). Unread counts from MessageHintUtils and the two SkyMessageHelp
 * notification conversations are summed into the chat-tab badge and the launcher badge. Both event
 * buses are registered in onCreate and unregistered in onDestroy; their events switch tabs, route
 * jumps, refresh badges or end the session by opening LoginActivity. Back presses send the app to
 * the home screen instead of finishing it.
 */
package com.dradevia.genearchDev;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.HMSPushHelper;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpService;
import com.dradevia.genearch.custom.BottomNavigationBar;
import com.dradevia.genearch.entity.BottomNavigationEntity;
import com.dradevia.genearch.event.JumpEvent;
import com.dradevia.genearch.event.LogoutEvent;
import com.dradevia.genearch.event.SwithEvent;
import com.dradevia.genearch.fragment.SZServiceFragment;
import com.dradevia.genearch.fragment.SzBabyFragment;
import com.dradevia.genearch.fragment.SzBackFragment;
import com.dradevia.genearch.fragment.SzChatFragment;
import com.dradevia.genearch.fragment.SzHomeFragment;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.activitys.user.SubmitInfoActivity;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.data.CourseInfoCacheManager;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.SkyConversation;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.login.User;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.skyResponse.Poster;
import com.dradevia.genearchDev.task.ActionSkyLoginManager;
import com.dradevia.genearchDev.task.GetContantsTask;
import com.dradevia.genearchDev.task.TaskCallback;
import com.dradevia.genearchDev.utils.CommonUtils;
import com.dradevia.genearchDev.utils.JGHelp;
import com.dradevia.genearchDev.utils.MessageHintUtils;
import com.dradevia.genearchDev.utils.PermissionUtils;
import com.dradevia.genearchDev.utils.SkyMessageHelp;
import com.dradevia.genearchDev.utils.TagAliasOperatorHelper;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.ConfirmDialog;
import com.dradevia.genearchDev.widget.PosterPopwind;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;

/**
 * Disc:首页
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Entity index 1 of this bar is always the chat tab, which updateBadgeItemMessage writes the
     * unread total into.
     */
    private BottomNavigationBar mBnb;
    private FragmentTransaction mFragmentTransaction;
    /**
     * One slot per tab position, filled by switchTab on first selection and then only hidden or
     * shown. Slot 3 may hold either the study-feedback or the baby fragment, depending on the city
     * and app structure.
     */
    private Fragment fragment0;
    private Fragment fragment1;
    private Fragment fragment2;
    private Fragment fragment3;
    private Fragment fragment4;
    private boolean haveStudyBack = false;
    private BroadcastReceiver receiver;
    /**
     * 消息数量
     */
    private int num;

    /**
     * 退出点击返回的时间
     */
    private long exitTime = 0;

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made in
     * onCreate.
     */
    private final int REQUEST_PERMISSION_CODE = 1;

    /**
     * 环信登录失败次数
     */
    private int retry = 0;

    /**
     * The 2-second delay before the poster popup, kept so onDestroy can cancel it and the popup is
     * not shown on a destroyed window.
     */
    private rx.Subscription posterSubscription;


    /**
     * Only the request made with REQUEST_PERMISSION_CODE is handled; PermissionUtils re-checks the
     * same PERMISSIONS array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // A full grant does nothing. Any refusal, whether or not "don't ask again" was
                // ticked, leads to the dialog that points to the app's settings page.
                PermissionUtils.onRequestMorePermissionsResult(MainActivity.this, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        showToAppSettingDialog();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        showToAppSettingDialog();
                    }
                });
                break;
        }
    }

    /**
     * 要申请的权限
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,  //读取
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO //录音
    };


    @Override
    protected int getContextViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MinUtils.fullScreen(this);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initBottomNavigation();
        mBnb.setCurrentPosition(0);
        //判断是否登录
        if (!isLogin()) {
            // Returning here skips every network, push and receiver setup below, which is why
            // onDestroy null-checks receiver and posterSubscription.
            return;
        }

        //权限申请，bug 追踪
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Runs only above API 21; the answer arrives in onRequestPermissionsResult.
            PermissionUtils.checkAndRequestMorePermissions(MainActivity.this, PERMISSIONS, REQUEST_PERMISSION_CODE, null);
        }
        Beta.checkUpgrade();
        MobclickAgent.setCatchUncaughtExceptions(true);
        //初始化环信
        try {
            //获取课信息
            SkyApplication.getInstance().courseInformation(null);
            ActionSkyLoginManager.getInstance().doSkyLogin(SkyApplication.getInstance().getLoginStudent());
            //提前缓存首页按钮
            AppButtonCacheManager.getInstance().getCacheDataFromServer(null);
            CourseInfoCacheManager.getInstance().getCacheDataFromServer(null);
            // The chat-service login waits on the contact fetch: initHuanxin runs only after the
            // contacts are stored, and a failed fetch leaves the chat service logged out.
            GetContantsTask task = new GetContantsTask(new TaskCallback<Contacts>() {
                @Override
                public void onSuccess(BaseResponse<Contacts> t) {
                    try {
                        SkyApplication.getInstance().putContacts(SkyApplication.getInstance().getKeyOfContacts(), t.getData());
                        //初始化环信
                        initHuanxin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onfailed() {

                }
            });
            // An exception from any call in this try block skips the calls after it inside the
            // block, but the push, notification and receiver setup below still run.
            task.doTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HMSPushHelper.getInstance().getHMSToken(this);

        // 初始化极光Alias
        initJGAlias();
        // 初始化极光Tags
        initJGTags();

        //初始化通知
        SkyMessageHelp.getInstance().getDataFromServer(new SkyMessageHelp.MessageCallback() {
            @Override
            public void refresh(boolean notify, SkyConversation skyConversation) {
                if (notify) {
                    updateBadgeItemMessage();
                }
            }
        });

        // Registered here and unregistered in onDestroy; it switches message alert settings when a
        // wired headset is plugged or unplugged.
        receiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, intentFilter);

        //获取弹窗数据
        getPoster();

        //接收h5外调参数
        getH5Params();
        getH5JS();

        //判断注册完成界面跳转
        String isRegister = getIntent().getStringExtra("regisetr");
        // The extra must equal this exact string; any other value, or none, skips the
        // profile-submission screen.
        if (isRegister != null && isRegister.equals("成功")) {
            Intent intent = new Intent(MainActivity.this, SubmitInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Tab order is home, chat, service, optional study feedback, baby. Study feedback is added
     * when the city id is 1 or the app structure contains it, putting baby at index 4; otherwise
     * baby is at index 3. switchTab and onNewIntent repeat this same test so positions and
     * fragments stay in step.
     */
    private void initBottomNavigation() {
        mBnb = findViewById(R.id.bnb_main);
        List<BottomNavigationEntity> boList = new ArrayList<>();
        mBnb.setmItemLayout(R.layout.item_sz_navigation);
        mBnb.setmTextSelectedColor(Color.parseColor("#FF1B9FFF"));
        mBnb.setmTextUnSelectedColor(Color.parseColor("#FF333333"));
        haveStudyBack = MinUtils.isContainStudyBack(SkyApplication.getInstance().getAppStructureResponse().getData());
        //城市ID为1或含有学情反馈功能按钮时，显示学情反馈
        boList.add(new BottomNavigationEntity("首页", R.drawable.icon_home_uncheck, R.drawable.icon_home_check));
        boList.add(new BottomNavigationEntity("聊聊", R.drawable.icon_chat_uncheck, R.drawable.icon_chat_check, 99));
        boList.add(new BottomNavigationEntity("服务", R.drawable.icon_service_uncheck, R.drawable.icon_service_check));
        if (SkyApplication.getInstance().getSelectCity().getCityId() == 1 || MinUtils.isContainStudyBack(SkyApplication.getInstance().getAppStructureResponse().getData())) {
            boList.add(new BottomNavigationEntity("学情反馈", R.drawable.icon_back_uncheck, R.drawable.icon_back_check));
        }
        boList.add(new BottomNavigationEntity("宝贝", R.drawable.icon_baby_uncheck, R.drawable.icon_baby_check));
        mBnb.setEntities(boList);
        // Every tap on the bar goes through switchTab with the tapped index.
        mBnb.setBnbItemSelectListener(new BottomNavigationBar.IBnbItemSelectListener() {
            @Override
            public void onBnbItemSelect(int position) {
                switchTab(position);
            }
        });
    }

    /**
     * The response body is stored as a string under "imageJS" in SPUtils. A missing body throws
     * inside the try, so nothing is stored; a network failure shows the error message as a toast.
     */
    private void getH5JS() {
        NovateManager.createNovateWithToken(this).create(SkyApi.class).getJS()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            SPUtils.getInstance().put("imageJS", new String(response.body().bytes()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtils.show(t.getMessage());
                    }
                });
    }

    /**
     * Fired on the "RECEIVER_MSG_NEED_REFRESH" tag: re-fetches notification data and refreshes the
     * badges only when the callback reports notify as true.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "RECEIVER_MSG_NEED_REFRESH")
    public void onEventReciverJPush(int a) {
        SkyMessageHelp.getInstance().getDataFromServer(new SkyMessageHelp.MessageCallback() {
            @Override
            public void refresh(boolean notify, SkyConversation skyConversation) {
                if (notify) {
                    updateBadgeItemMessage();
                }
            }
        });

    }


    /**
     * Handles intents delivered while this activity is already alive: new web-page jump parameters
     * are read again, and a "baby" extra selects the baby tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //接收h5外调参数
        getH5Params();
        String action = intent.getStringExtra("baby");
        if (action != null && action.equals("baby")) {
            // Same test as in initBottomNavigation: without the study-feedback tab the baby tab
            // sits at index 3, otherwise at index 4.
            if (SkyApplication.getInstance().getSelectCity().getCityId() != 1 && !MinUtils.isContainStudyBack(SkyApplication.getInstance().getAppStructureResponse().getData())) {
                mBnb.setCurrentPosition(3);
            } else {
                mBnb.setCurrentPosition(4);
            }
        }
    }

    /**
     * 接收H5外调参数
     */
    private void getH5Params() {
        // Proceeds only when a web-page open bean exists and either it or the logged-in student
        // carries a student code.
        if (SkyApplication.getInstance().getH5OpenBean() != null && (SkyApplication.getInstance().getH5OpenBean().getStudentCode() != null || SkyApplication.getInstance().getLoginStudent().getStudentCode() != null)) {
            //h5跳转授权 id  appkey  url
            if (SkyApplication.getInstance().getH5OpenBean().getStudentCode() != null) {
                // Every student in the login user's list whose code matches the bean's becomes
                // current in turn, so with unique codes exactly one switch happens.
                for (Student student : SkyApplication.getInstance().getLoginUser().getStudentList()) {
                    if (SkyApplication.getInstance().getH5OpenBean().getStudentCode().equals(student.getStudentCode())) {
                        SkyApplication.getInstance().setCurrentStudent(student, null, true);
                    }
                }
            }
            //方法跳转
            int appKey = SkyApplication.getInstance().getH5OpenBean().getAppkey();
            //应用授权
            AppButtonBean appButtonBean = AppButtonCacheManager.getInstance().getButtonBeanByKey(appKey);
            // The cached button for the bean's appkey gets the bean's URL before the jump, so
            // Router opens that page rather than the button's usual one.
            appButtonBean.setUrl(SkyApplication.getInstance().getH5OpenBean().getUrl());
            if (SkyApplication.getInstance().getH5OpenBean().getAppkey() != 0) {
                // After one second the jump runs, and the bean is cleared so a later onNewIntent
                // does not replay it. With appkey 0 no jump is scheduled and the bean is left in
                // place.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Router.doJump(MainActivity.this, appButtonBean,
                                SkyApplication.getInstance().getH5OpenBean().getCommon());
                        SkyApplication.getInstance().setH5OpenBean(null);
                    }
                }, 1000);
            }
        }
    }

    /**
     * 初始化极光Alias
     */
    private void initJGAlias() {
        // The alias is the login user's token.
        TagAliasOperatorHelper.TagAliasBean mTagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        mTagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        mTagAliasBean.isAliasAction = true;
        mTagAliasBean.alias = SkyApplication.getInstance().getLoginUser().getToken();
        // The shared static counter is raised before each request, so the alias call here and the
        // tags call in initJGTags each carry a distinct sequence number.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, mTagAliasBean);
    }

    /**
     * 初始化极光Tags
     */
    private void initJGTags() {
        TagAliasOperatorHelper.TagAliasBean mTagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        mTagAliasBean.tags = getTags();
        mTagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        mTagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, mTagAliasBean);
    }

    /**
     * 获取Jpush的课程列表
     */
    public Set<String> getTags() {
        // A LinkedHashSet keeps course order and drops repeated ids: courses 5, 7, 5 give {"c_5",
        // "c_7"}. With no course list, an empty set is returned and sent as the tag set.
        Set<String> set = new LinkedHashSet<String>();
        //可以根据业务逻辑拼装Tags
        List<User.CourseListBean> list = SkyApplication.getInstance().getLoginUser().getCourseList();
        if (list == null) {
            return set;
        }
        for (int i = 0; i < list.size(); i++) {
            set.add("c_" + list.get(i).getCourseId());
        }
        return set;
    }

    /**
     * 初始化环信
     */
    private void initHuanxin() {
        // Without a login user there are no chat credentials, so no login is attempted.
        if (SkyApplication.getInstance().getLoginUser() == null) {
            return;
        }
        // Logs in with the chat username and password from the login user. On success it loads
        // groups and conversations, sets the current nick, avatar and name, then posts the badge
        // refresh and notification prompt to the main thread with runOnUiThread.
        EMClient.getInstance().login(SkyApplication.getInstance().getLoginUser().getHxusername(), SkyApplication.getInstance().getLoginUser().getHxpassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                try {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick(SkyApplication.getInstance().getLoginStudent().getfullNickName());
                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
                    DemoHelper.getInstance().setCurrentUserName(SkyApplication.getInstance().getLoginUser().getHxusername());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateBadgeItemMessage();
                            //登陆成功后，打开提示通知栏
                            openNotification();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String s) {
                // retry starts at 0, so the first error starts one more login and the counter
                // becomes 1. A second error shows a toast, opens LoginActivity and finishes this
                // screen.
                if (retry > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e("LoginActivity", "5555");
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    initHuanxin();
                }
                retry++;
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /**
     * Every fragment created so far is hidden, then the target is added or shown, all in one
     * transaction. Added fragments are never removed, so each tab keeps its state between
     * switches. commitAllowingStateLoss lets a switch triggered after the state is saved go
     * through without throwing.
     */
    private void switchTab(int to) {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏所有Fragment
        if (fragment0 != null) {
            mFragmentTransaction.hide(fragment0);
        }
        if (fragment1 != null) {
            mFragmentTransaction.hide(fragment1);
        }
        if (fragment2 != null) {
            mFragmentTransaction.hide(fragment2);
        }
        if (fragment3 != null) {
            mFragmentTransaction.hide(fragment3);
        }
        if (fragment4 != null) {
            mFragmentTransaction.hide(fragment4);
        }

        switch (to) {
            case 0:
                if (fragment0 == null) {
                    fragment0 = new SzHomeFragment();
                    mFragmentTransaction.add(R.id.fl_content, fragment0);
                } else {
                    mFragmentTransaction.show(fragment0);
                }
                break;
            case 1:
                if (fragment1 == null) {
                    fragment1 = new SzChatFragment();
                    mFragmentTransaction.add(R.id.fl_content, fragment1);
                } else {
                    mFragmentTransaction.show(fragment1);
                }
                break;
            case 2:
                if (fragment2 == null) {
                    fragment2 = new SZServiceFragment();
                    mFragmentTransaction.add(R.id.fl_content, fragment2);
                } else {
                    mFragmentTransaction.show(fragment2);
                }
                break;
            case 3:
                // When the feedback tab exists but no student is logged in, the profile-submission
                // screen opens and fragment3 stays null. The transaction then only hides
                // fragments, and the next tap on this tab tries again.
                if (fragment3 == null) {
                    //没有学情反馈时，第4个位置为宝贝界面
                    if (SkyApplication.getInstance().getSelectCity().getCityId() != 1 && !MinUtils.isContainStudyBack(SkyApplication.getInstance().getAppStructureResponse().getData())) {
                        fragment3 = new SzBabyFragment();
                    } else {
                        if (SkyApplication.getInstance().getLoginStudent() == null) {
                            Intent intent = new Intent(MainActivity.this, SubmitInfoActivity.class);
                            startActivity(intent);
                        } else {
                            fragment3 = new SzBackFragment();
                        }
                    }
                    if (fragment3 != null) {
                        mFragmentTransaction.add(R.id.fl_content, fragment3);
                    }
                } else {
                    mFragmentTransaction.show(fragment3);
                }
                break;
            case 4:
                if (fragment4 == null) {
                    fragment4 = new SzBabyFragment();
                    mFragmentTransaction.add(R.id.fl_content, fragment4);
                } else {
                    mFragmentTransaction.show(fragment4);
                }
                break;
            // Any other index only hides every fragment.
            default:
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badges are recomputed each time this screen returns to the foreground.
        updateBadgeItemMessage();
    }

    @Override
    protected void onStop() {
        // An editor's pending put is not visible to getBoolean before commit, so the read below
        // sees the stored value. The commit runs only while ISFIRSTUSE is still absent or true, so
        // false is written once, on the first stop. getPoster reads this flag, so a type-3 poster
        // can appear only before that first stop.
        SharedPreferences mSharedPreferences = getSharedPreferences("appSetting", MODE_PRIVATE);
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        //标记已非首次使用，仅在首次使用时提交
        edit.putBoolean("ISFIRSTUSE", false);
        boolean isFirstUse = mSharedPreferences.getBoolean("ISFIRSTUSE", true);
        if (isFirstUse) {
            edit.commit();
        }
        super.onStop();

    }

    /**
     * 获取弹窗数据
     */
    private void getPoster() {
        // The request runs on an io thread and the reply is handled on the main thread. The popup
        // is shown for showType 1 every time, for showType 2 when dateInterval from the stored
        // time to now is positive, and for showType 3 only while ISFIRSTUSE is true. A qualifying
        // poster opens on the decor view after 2000 ms, and the current time is saved at once for
        // every show type.
        RestUtils.getInstance().create(HttpService.class).getAppPoster().unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CustomObserver<BaseResponse<Poster>>() {
                    @Override
                    public void onNext(BaseResponse<Poster> t) {
                        super.onNext(t);
                        if (t.getCode() == BaseResponse.SUCCESS && t.getData() != null) {
                            PosterPopwind mPosterPopwind = new PosterPopwind(MainActivity.this);
                            mPosterPopwind.setData(t.getData());
                            SharedPreferences appSetting = getSharedPreferences("appSetting", MODE_PRIVATE);
                            boolean isFirstUse = appSetting.getBoolean("ISFIRSTUSE", true);
                            //showType 弹窗展示类型 1-实时弹出 2-每天首次登陆弹出 3-每次安装首次登陆弹出（注册提交信息页弹出）
                            int showType = t.getData().getShowType();
                            // When no time is stored, the default is 0, so the first start of a
                            // day shows a daily poster. The stored time is refreshed whenever a
                            // poster qualifies.
                            long posterTime = SPUtils.getInstance().getLong("posterType", 0);
                            if ((isFirstUse && showType == 3) || showType == 1 ||
                                    (CommonUtils.dateInterval(posterTime, System.currentTimeMillis()) > 0 && showType == 2)) {
                                posterSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS)
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long tick) {
                                                mPosterPopwind.show(getWindow().getDecorView());
                                            }
                                        });
                                //保存记录
                                SPUtils.getInstance().put("posterType", System.currentTimeMillis());
                            }
                        }
                    }
                });
    }

    /**
     * Selects the tab the event names, then re-posts the same event as sticky on the other bus, so
     * subscribers that register after this call still receive it.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void swithSub(SwithEvent event) {
        mBnb.setCurrentPosition(event.getSwith_sub());
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
    }

    /**
     * Fired on the "EventMessageReceived" tag; the handler already runs on the main thread, so
     * runOnUiThread runs the refresh immediately.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EventMessageReceived")
    public void recevierMessage(int messageID) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateBadgeItemMessage();
            }
        });
    }

    /**
     * Being sticky, a JumpEvent posted before this activity registered is delivered when onCreate
     * registers it, and Router opens the event's button.
     */
    @Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void jumpEvent(JumpEvent event) {
        Router.doJump(MainActivity.this, event.getBean());
    }

    /**
     * The sticky LogoutEvent that CustomObserver posts for a token-expired reply: the session ends
     * as a kicked one does (recevierLogoutMessage 2: login with isBeKICKED, which clears the saved
     * user). The event is removed, so it acts once.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void logoutByTokenExpired(LogoutEvent event) {
        EventBus.getDefault().removeStickyEvent(LogoutEvent.class);
        recevierLogoutMessage(2);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "LOGOUT_BY_HUANXIN")
    public void recevierLogoutMessage(int messageID) {
        Log.e("recevierLogoutMessage", "mainactivity");
        if (messageID == 2) {
            Log.e("LoginActivity", "6666");
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("conflict", true);
            intent.putExtra("isBeKICKED", true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

        // A failure in unbinding or teardown is caught, so finishAllActivity still runs.
        try {
            JGHelp.get().unbind();
            SkyMessageHelp.getInstance().deInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SkyApplication.getInstance().finishAllActivity();
    }

    /**
     * 更新首页Item messageCount
     */
    public void updateBadgeItemMessage() {
        // The total is the MessageHintUtils count plus the unread counts of the attendance and
        // system notification conversations, a missing conversation counting 0. For example 3 + 2
        // + 0 gives 5, shown on both the launcher icon and the chat tab. Any exception leaves the
        // previous badges unchanged.
        try {
            num = MessageHintUtils.messageCount(this);
            int attendantnum = 0;
            int sysnum = 0;
            if (SkyMessageHelp.getInstance().getAttendNotifyConversion() == null) {
                attendantnum = 0;
            } else {
                attendantnum = SkyMessageHelp.getInstance().getAttendNotifyConversion().getUnreadMsgCount();
            }
            if (SkyMessageHelp.getInstance().getSystemNotifyConversion() != null) {
                sysnum = SkyMessageHelp.getInstance().getSystemNotifyConversion().getUnreadMsgCount();
            }
            num += attendantnum + sysnum;
            ShortcutBadger.applyCount(this, num);
            if (mBnb.getEntities() != null) {
                mBnb.getEntities().get(1).setBadgeNum(num);
                mBnb.refreshItem(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so exit() alone decides what a back press does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 再按一次退出程序,这里改为退回到Home健
     */
    public void exit() {
        // A first press only records the time. A second press within 2000 ms opens the home screen
        // and leaves this activity alive: presses at t and t+1500 go home, while t and t+2500 only
        // reset the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }

    }

    /**
     * 获取手机外部sdcard文件路径
     */
    public static String getFilePath(String externalName) {
        // Joins the external storage root, a slash and the given name: "a.txt" becomes
        // "<root>/a.txt".
        return Environment.getExternalStorageDirectory()+"/"+ externalName;
    }

    public void openNotification(){
        // The check runs on the application context at the system level, covering every
        // notification from this app.
        boolean isOpen = NotificationManagerCompat.from(SkyApplication.getInstance().getApplicationContext()).areNotificationsEnabled();//判断系统层面是否开启了推送功能
        if(!isOpen) {//如果没有开启
            final ConfirmDialog mCustomDialog = new ConfirmDialog(this);
            mCustomDialog.getMessageTextView().setTextColor(0xff333333);
            mCustomDialog.getMessageTextView().setText("是否允许打开通知栏");
            mCustomDialog.setHintMessageVisible(false);
            mCustomDialog.setPositiveButtonString("去设置");
            // The positive button dismisses the dialog and opens this package's details page in
            // system settings, where notifications can be turned on.
            mCustomDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCustomDialog.dismisss();
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", SkyApplication.getInstance().getApplicationContext().getPackageName(), null));
                    startActivity(intent);
                }
            });
        }
    }

    private void showToAppSettingDialog() {
        // Below API 21 nothing is shown, so a refusal there gives no prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle("需要权限")
                    .setMessage("我们需要相关权限,点击前往,将转到应用的设置界面,请开启应用的相关权限。")
                    .setPositiveButton("前往", new DialogInterface.OnClickListener() {// 点击跳转到设置界面
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.toAppSetting(MainActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Both may be null because onCreate can return before setting them.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (posterSubscription != null) {
            posterSubscription.unsubscribe();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Wired headset state 1 turns the message speaker setting off; state 0 turns vibration and
     * speaker on. Any other value, or a broadcast without the state extra, leaves the settings as
     * they are.
     */
    public class HeadsetDetectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {//耳机插拔时切换消息提示方式
                // Checking for the extra first stops a broadcast without state from being read as
                // the default 0, which would count as an unplug.
                if (intent.hasExtra("state")) {//有线耳机 0（拔出）或 1（插入）
                    if (intent.getIntExtra("state", 0) == 1) {
                        DemoHelper.getInstance().getModel().setSettingMsgSpeaker(false);
                    } else if (intent.getIntExtra("state", 0) == 0) {
                        DemoHelper.getInstance().getModel().setSettingMsgVibrate(true);
                        DemoHelper.getInstance().getModel().setSettingMsgSpeaker(true);
                    }
                }
            }

        }
    }
}
