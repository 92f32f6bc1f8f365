/*
 * Android Application subclass that sets up the third-party SDKs, but only in the app's main
 * process, and holds session state shared across the app. The login user, selected student,
 * selected city, app structure and share list live in static fields. Each is loaded on first read
 * from SPUtils preferences or the disk cache, with defaults as a fallback. The
 * SkyAppContract.iView methods hand network work to a SkyAppPresenter created on first use. Other
 * code reaches all of this through getInstance(), which returns null until onCreate has run.
 */
package com.dradevia.genearchDev;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.HMSPushHelper;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.dradevia.genearch.contract.SkyAppContract;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.presenter.SkyAppPresenter;
import com.dradevia.genearch.receiver.NetReceiver;
import com.dradevia.genearch.utils.DefaultValueUtils;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.Callbacks.SuperActivityLifecycleCallbacks;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.data.CourseInfoCacheManager;
import com.dradevia.genearchDev.response.AppVersionInfo;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.login.User;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.settings.AppStructureResponse;
import com.dradevia.genearchDev.skyResponse.H5OpenBean;
import com.dradevia.genearchDev.skyResponse.order.Order;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.GalleryFinalSetUtils;
import com.dradevia.genearchDev.utils.Utils;
import com.tamic.novate.cache.CookieCacheImpl;
import com.tamic.novate.cookie.NovateCookieManager;
import com.tamic.novate.cookie.SharedPrefsCookiePersistor;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class SkyApplication extends Application implements SkyAppContract.iView {

    static {
        //设置全局的Header构造器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // The creators are set in a static initializer, so they apply in every process,
            // including those where onCreate skips its setup.
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.trans_color, R.color.text_color_33);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构造器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Created in onCreate only if still null, so a value assigned earlier is kept, and it is
     * registered once.
     */
    protected SuperActivityLifecycleCallbacks activityLifecycleCallbacks;
    /**
     * Set by initCookieManager and initSkyCookieManager during main-process onCreate. Each pairs
     * an in-memory CookieCacheImpl with a SharedPrefsCookiePersistor. Both stay null in other
     * processes.
     */
    private NovateCookieManager mNovateCookieManager;
    private NovateCookieManager mSkyNovateCookieManager;
    private CookieCacheImpl mCookies;//所有类别Cookies
    private SharedPrefsCookiePersistor mSharedPrefsCookiePersistor;
    private CookieCacheImpl mSkyCookies;//sky项目Cookies
    private SharedPrefsCookiePersistor mSkySharedPrefsCookiePersistor;
    /**
     * Created on first call by whichever contract method runs first, with this application as its
     * view.
     */
    private SkyAppPresenter mPresenter;
    private CourseInfo mCourseInfo;
    /**
     * Static, so every caller shares one login session. Null means "not loaded yet", and
     * getLoginUser then restores it from the "user" preference.
     */
    private static User mLoginUser;
    private static Student mLoginStudent;
    private String versionInfo;
    private Handler mHandler;
    /**
     * Starts as true and changes only when the NetReceiver registered in initReceive reports a
     * change, so in non-main processes it stays true.
     */
    private static boolean isConnected = true;
    private static BaseResponse<AppStructureResponse> appStructureResponse;
    private static Citys selectCity;
    /**
     * Parsed once from the "/Daemon/appManager/getShareList" preference by getShareInfo or
     * getShareParams. After a successful parse it is never re-read here.
     */
    private static ShareListResponse shareListResponse;
    private AppVersionInfo newAppVersionEntity;
    private H5OpenBean h5OpenBean;
    /**
     * Filled and emptied only by addActivity, removeActivity and finishAllActivity. It is a plain
     * LinkedList with no synchronisation.
     */
    public List<Activity> activities = new LinkedList<>();
    private Order mOrder;
    /**
     * Created in the instance initializer below. It acts as an in-memory layer over the
     * "user_contact" preferences.
     */
    private Map<String, Contacts> mContactsMap;

    private ExecutorService mExecutorService;
    /**
     * Looks in three places in turn: the static field, then the disk cache under "button" (written
     * by setStructure), then a default built for the selected city's id. Whatever is found is kept
     * in the static field, so later calls skip the disk. The default is held in memory only and is
     * not written to disk.
     */
    public BaseResponse<AppStructureResponse> getAppStructureResponse() {
        if (appStructureResponse == null)
            appStructureResponse = ((BaseResponse<AppStructureResponse>) CacheDiskUtils.getInstance().getSerializable("button"));
        if (appStructureResponse == null)
            appStructureResponse = DefaultValueUtils.getAppStucture(SkyApplication.getInstance().getSelectCity().getCityId());
        return appStructureResponse;
    }

    /**
     * Instance setter that writes a static field, so the change is seen through every reference to
     * the application.
     */
    public void setLoginUser(User mLoginUser) {
        SkyApplication.mLoginUser = mLoginUser;
    }

    public void setLoginStudent(Student mLoginStudent) {
        SkyApplication.mLoginStudent = mLoginStudent;
    }

    public final String ADD_STUDENT_SUCCESS = "ADD_STUDENT_SUCCESS";
    public static boolean isConnected() {
        return isConnected;
    }


    public H5OpenBean getH5OpenBean() {
        return h5OpenBean;
    }

    public void setH5OpenBean(H5OpenBean h5OpenBean) {
        this.h5OpenBean = h5OpenBean;
    }

    private static final String TAG = "SkyApplication";

    public AppVersionInfo getNewAppVersionEntity() {
        return newAppVersionEntity;
    }

    public void setNewAppVersionEntity(AppVersionInfo newAppVersionEntity) {
        this.newAppVersionEntity = newAppVersionEntity;
    }

    /**
     * Set to true only by the upgrade listener's onUpgradeNoVersion. Otherwise it changes only
     * through setVersion.
     */
    private boolean isVersion = false;

    public boolean isVersion() {
        return isVersion;
    }

    public void setVersion(boolean version) {
        isVersion = version;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, because the code below and the code it calls reach the
        // application through getInstance().
        mInstance = this;
        mHandler = new Handler();

        // getAppName returns null when no running process matches this pid, and that case falls
        // through to the else branch.
        String processName = getAppName(android.os.Process.myPid());
        Log.e(TAG, "processAppName!" + processName + "   packageName=" + mInstance.getPackageName());
        //过滤掉第三方的Service进程，只对当前APP进行初始化
        if (processName != null && processName.equalsIgnoreCase(mInstance.getPackageName())) {
            initReceive();
            HMSPushHelper.getInstance().initHMSAgent(mInstance);
            LitePal.initialize(this);
            MobSDK.init(this);
            //初始化JPush
            JPushInterface.init(this);

            initVodSite();

            //阿里 更新补丁相关
            SophixManager.getInstance().queryAndLoadNewPatch();

            //全屏
            Beta.dialogFullScreen = true;
            // The upgrade dialog options and listener are assigned before Bugly.init further down,
            // so they are in place when the SDK starts.
            Beta.upgradeDialogLayoutId = R.layout.dialog_app_updata;
            //不自动检查更新
            Beta.autoCheckUpgrade = false;

            // Every callback only logs, except onUpgradeNoVersion, which sets isVersion so callers
            // can tell that a check finished without finding a newer version.
            Beta.upgradeStateListener = new UpgradeStateListener() {
                @Override
                public void onUpgradeFailed(boolean b) {
                    Log.e("Beta", "onUpgradeFailed" + b);
                }

                @Override
                public void onUpgradeSuccess(boolean b) {
                    Log.e("Beta", "onUpgradeSuccess" + b);
                }

                @Override
                public void onUpgradeNoVersion(boolean b) {
                    isVersion = true;
                    Log.e("Beta", "onUpgradeNoVersion" + b);
                }

                @Override
                public void onUpgrading(boolean b) {
                    Log.e("Beta", "onUpgrading" + b);
                }

                @Override
                public void onDownloadCompleted(boolean b) {
                    Log.e("Beta", "onDownloadCompleted" + b);
                }
            };
            // 第三个参数为SDK调试模式开关
            Bugly.init(mInstance, "YOUR_BUGLY_APP_ID", false);

            ARouter.init(this);


            // 初始化友盟的SDK
            try {
                // Exceptions are caught so that an analytics init failure does not stop the
                // cookie, cache and chat setup that follows.
                UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (activityLifecycleCallbacks == null)
                activityLifecycleCallbacks = new SuperActivityLifecycleCallbacks();
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

            // Both cookie managers are built here, so getNovateCookieManager and
            // getSkyNovateCookieManager return non-null only after main-process onCreate.
            initCookieManager();
            initSkyCookieManager();
            try {
                // 初始化GalleryFinal框架
                initGalleryFinal();

                // The getInstance calls only force both cache singletons to be created at startup.
                // A failure here or in initGalleryFinal is logged and startup continues.
                CourseInfoCacheManager.getInstance();
                AppButtonCacheManager.getInstance();

            } catch (Exception e) {
                e.printStackTrace();
            }

            //初始化环信demo
            DemoHelper.getInstance().init(mInstance);
            // Created only in the main process. getExecutorService creates it on demand, but
            // setCurrentStudent reads the field directly and relies on this line having run.
            if (mExecutorService == null) {
                mExecutorService = Executors.newCachedThreadPool();
            }
        } else {
            Log.e(TAG, "enter the service process!");
            //其它进程不做初始化
        }
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    private void initVodSite() {
        // The callback is empty, so the result of the VOD init is ignored.
        VodSite.init(getApplicationContext(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean b, int i, String s) {
            }
        });
    }

    {
        // Instance initializer; it runs at construction, before onCreate, so getContactsMap never
        // returns null.
        mContactsMap = new HashMap<>();
    }

    public Order getOrder() {
        return mOrder;
    }

    public void setOrder(Order order) {
        this.mOrder = order;
    }

    public Map<String, Contacts> getContactsMap() {
        return mContactsMap;
    }

    /**
     * LitePal query on the groupid column. It returns the stored members of one group, or an empty
     * list.
     */
    public List<EMGroupUser> getEMGroupUsers(String groupId) {
        List<EMGroupUser> emGroupUsers = DataSupport
                .where("groupid =?", groupId)
                .find(EMGroupUser.class);
        return emGroupUsers;
    }

    /**
     * Replaces a group's members. All existing rows for groupId are deleted first, even when users
     * is null or groupId is empty, so passing null clears the group. Each new user then gets
     * groupId parsed as a long and groupuserid copied from getiD. For example, "1001" with two
     * users deletes the old rows and saves two rows with group 1001. A non-numeric groupId throws
     * NumberFormatException after the delete has run.
     */
    public void putEMGroupUsers(String groupId, List<EMGroupUser> users) {
        List<EMGroupUser> emGroupUsers = DataSupport
                .where("groupid =?", groupId)
                .find(EMGroupUser.class);
        if (!emGroupUsers.isEmpty()) {
            for (EMGroupUser user : emGroupUsers) {
                user.delete();
            }
        }
        if (!TextUtils.isEmpty(groupId) && users != null) {
            long gid = Long.parseLong(groupId);
            EMGroupUser user1;
            for (EMGroupUser user : users) {
                user.setGroupId(gid);
                user.setGroupuserid(user.getiD());
                user1 = user;
                user1.saveOrUpdate("hxusername = ? and groupid =?", user.getHxusername(), groupId);
            }
        }
    }

    /**
     * Writes both the memory map and the preference "user_contact" + hxusername as JSON, so
     * getContacts can still find the entry after a restart. A null name is ignored.
     */
    public void putContacts(String hxusername, Contacts contacts) {
        if (hxusername == null) {
            return;
        }
        getContactsMap().put(hxusername, contacts);
        SPUtils.getInstance().put("user_contact" + hxusername, GsonUtils.toJson(contacts));
    }

    /**
     * Looks up the current user's contacts by their hx username, first in memory and then in
     * preferences. A value loaded from preferences is not put back into the map, so every memory
     * miss parses the JSON again. An empty key returns null.
     */
    public Contacts getContacts() {
        Contacts contacts = getContactsMap().get(getKeyOfContacts());
        if (contacts == null) {
            if (TextUtils.isEmpty(getKeyOfContacts())) {
                contacts = null;
            } else {
                String contactsJson = SPUtils.getInstance().getString("user_contact" + getKeyOfContacts());
                if (!TextUtils.isEmpty(contactsJson))
                    contacts = GsonUtils.fromJson(contactsJson, Contacts.class);
            }
        }
        return contacts;
    }

    /**
     * Goes through getLoginUser, so with no stored user this triggers that method's no-user
     * handling. The result can be null or an empty string, and callers test it with
     * TextUtils.isEmpty, which covers both.
     */
    public String getKeyOfContacts() {
        String hxusername = "";
        try {
            hxusername = getLoginUser().getHxusername();
        } catch (Exception ignore) {
        }
        return hxusername;
    }

    public void initCookieManager() {
        mCookies = new CookieCacheImpl();
        mSharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(this);
        mNovateCookieManager = new NovateCookieManager(mCookies, mSharedPrefsCookiePersistor);
    }

    public void initSkyCookieManager() {
        mSkyCookies = new CookieCacheImpl();
        mSharedPrefsCookiePersistor = new SharedPrefsCookiePersistor(this);
        mSkyNovateCookieManager = new NovateCookieManager(mSkyCookies, mSharedPrefsCookiePersistor);
    }

    private static SkyApplication mInstance;

    public static SkyApplication getInstance() {
        return mInstance;
    }

    /**
     * 获取当前登入用户
     *
     * @return User
     */
    @NonNull
    public User getLoginUser() {

        // Runs on the first call after a process start, or after a failed restore. It parses
        // "user" and "student_select" from preferences, then reapplies the student in two steps.
        // setCurrentStuNoRequest updates the checked flags and rewrites the preference.
        // setCurrentStudent then queues an ActionSkyLoginTask with needRequest false and no
        // callback. Finally the @-mention nick names are reset to the user's own hx username. Any
        // exception is printed and the method continues.
        if (mLoginUser == null) {
            try {
                mLoginUser = GsonUtils.fromJson(SPUtils.getInstance().getString("user"), User.class);
                mLoginStudent = GsonUtils.fromJson(SPUtils.getInstance().getString("student_select"), Student.class);
                Log.e(TAG, "---------触发空用户重新登录----------");
                setCurrentStuNoRequest(mLoginStudent);
                setCurrentStudent(mLoginStudent, null, false);
                if (mLoginUser != null && mLoginUser.getStudentList() != null) {
                    EaseAtMessageHelper.get().clearNickNames();
                    EaseAtMessageHelper.get().addNickName(mLoginUser.getHxusername());

                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        // 未登录时返回空用户，但不写回缓存，下次仍会重新读取
        User loginUser = mLoginUser;
        // Each call made without a stored user runs MinUtils.finishOtherActivity with
        // LoginActivity and returns a blank User. The @NonNull contract holds, but the returned
        // user's fields are unset.
        if (loginUser == null) {
            Log.e("LoginActivity", "8888");
            MinUtils.finishOtherActivity(mInstance, LoginActivity.class);
            loginUser = new User();
        }
        return loginUser;
    }

    /**
     * Falls back to the first student in the user's list. For example, with students [A, B] and
     * none selected it returns A and keeps it in memory, but does not save it to preferences. It
     * reads the static mLoginUser instead of calling getLoginUser, so it returns null until the
     * user has been loaded.
     */
    public Student getLoginStudent() {
        if (mLoginStudent == null) {
            if (mLoginUser != null && mLoginUser.getStudentList() != null) {
                if (mLoginUser.getStudentList().size() > 0) {
                    mLoginStudent = mLoginUser.getStudentList().get(0);
                }

            }
        }
        return mLoginStudent;
    }

    /**
     * Does nothing when no user is loaded. A non-null student runs ActionSkyLoginTask on the
     * executor, and that task receives the callback. A null student calls onChangeSuccess(null)
     * right away on the calling thread. Exceptions, including a rejected execution, are only
     * printed.
     */
    public void setCurrentStudent(Student student, ActionSkyLoginTask.ChangeStudentCallback callback, boolean needRequest) {
        try {
            if (mLoginUser == null) {
                return;
            }
//        如果有数据需要同步
            if (student != null) {
                Log.e(TAG, "-------------------------ActionSkyLoginTask 被调用执行------------------------------");
                ActionSkyLoginTask task = new ActionSkyLoginTask(this, student, needRequest);
                task.setChangeStudentCallback(callback);
                mExecutorService.execute(task);
            } else {
//            无数据操作无需同步
                if (callback != null) {
                    callback.onChangeSuccess(student);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the list entries whose studentCode equals the chosen one as checked. For example,
     * codes [S1, S2, S3] with S2 give false, true, false. The choice is then saved as JSON under
     * "student_select", while null removes that key. This requires a non-null student list and a
     * non-null student code.
     */
    public void setCurrentStuNoRequest(Student student) {
        mLoginStudent = student;
        if (mLoginStudent == null) {
            SPUtils.getInstance().remove("student_select");
            return;
        }
        for (int i = 0; i < getLoginUser().getStudentList().size(); i++) {
            boolean isSelect = student.getStudentCode().equals(getLoginUser().getStudentList().get(i).getStudentCode());
            getLoginUser().getStudentList().get(i).setChecked(isSelect);
        }
        SPUtils.getInstance().put("student_select", GsonUtils.toJson(mLoginStudent));
    }

    public NovateCookieManager getNovateCookieManager() {
        return mNovateCookieManager;
    }

    public SuperActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return activityLifecycleCallbacks;
    }

    public NovateCookieManager getSkyNovateCookieManager() {
        return mSkyNovateCookieManager;
    }

    /**
     * Synchronized, so concurrent first calls share a single pool.
     */
    public synchronized ExecutorService getExecutorService() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        return mExecutorService;
    }

    /**
     * Scans the running processes for a matching pid and returns the first matching process name,
     * or null when none matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            Log.e(TAG, "getAppName: " + info.pid);
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    // 初始化GalleryFinal框架
    private void initGalleryFinal() {
        GalleryFinalSetUtils.setWithCrop(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the activities in the order they were added, then empties the list.
     */
    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Compares classes for exact equality, so a subclass of stClass does not match. The first
     * match in insertion order is returned.
     */
    public Activity findActivity(Class<?> stClass) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(stClass)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Linear search of the login user's students by numeric id. It returns null when the list is
     * null or nothing matches.
     */
    public Student getStudetnByStudentID(int StudentID) {
        List<Student> studentList = getLoginUser().getStudentList();
        if (null == studentList) {
            return null;
        }
        for (int i = 0; i < studentList.size(); i++) {
            if (studentList.get(i).getStudentId() == StudentID) {
                return studentList.get(i);
            }
        }
        return null;
    }

    private NetReceiver mReceiver;

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts and mirrors each connect or disconnect into the
     * static isConnected flag.
     */
    private void initReceive() {
        mReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        mReceiver.setOnNetConnect(new NetReceiver.OnNetConnect() {
            @Override
            public void onNetConnect() {
                isConnected = true;
            }

            @Override
            public void onNetDisConnect() {
                isConnected = false;
            }
        });
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated environments, so on devices the receiver
        // stays registered for the whole life of the process.
        unregisterReceiver(mReceiver);
        super.onTerminate();
    }

    @Override
    public void logout(Context context, SkyAppContract.ApiEvent<BaseResponse<String>> apiEvent) {
        if (mPresenter == null) {
            mPresenter = new SkyAppPresenter(this);
        }
        mPresenter.logout(context, apiEvent);
    }

    @Override
    public void courseInformation(SkyAppContract.ApiEvent<BaseResponse<CourseInfo>> apiEvent) {
        // Reads the static field instead of calling getSelectCity, so if no city has been loaded
        // or set yet, apiEvent is never called.
        if (selectCity == null) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = new SkyAppPresenter(this);
        }
        mPresenter.courseInformation(selectCity.getCityId(), apiEvent);
    }

    @Override
    public void loginSubmit(Student student, boolean isStudent, SkyAppContract.LoginCallBack loginCallBack) {
        if (mPresenter == null) {
            mPresenter = new SkyAppPresenter(this);
        }
        mPresenter.loginSubmit(student, loginCallBack, isStudent);
    }


    @Override
    public void setStructure(BaseResponse<AppStructureResponse> structure) {
        this.appStructureResponse = structure;
        CacheDiskUtils.getInstance().put("button", appStructureResponse);
    }

    /**
     * Returns nothing. The presenter holds this application as its view, and setStructure is the
     * contract method that stores a structure.
     */
    public void getStructure() {
        if (mPresenter == null) {
            mPresenter = new SkyAppPresenter(this);
        }
        mPresenter.getStructure();
    }


    /**
     * Returns a ShareDialog for the first share entry whose appKey matches. It returns null when
     * the list is missing, empty or has no match.
     */
    public ShareDialog getShareInfo(Activity activity, int appKey) {
        if (shareListResponse == null)
            shareListResponse = GsonUtils.fromJson(SPUtils.getInstance().getString("/Daemon/appManager/getShareList"), ShareListResponse.class);
        if (shareListResponse == null || shareListResponse.getData() == null || shareListResponse.getData().size() == 0)
            return null;
        for (ShareListResponse.DataBean bean : shareListResponse.getData()) {
            if (appKey == bean.getAppKey()) {
                return new ShareDialog(activity, bean, null, null);
            }
        }
        return null;
    }

    /**
     * Same lookup as getShareInfo over the same static cache, but returns the matching entry
     * itself.
     */
    public ShareListResponse.DataBean getShareParams(int appKey) {
        if (shareListResponse == null)
            shareListResponse = GsonUtils.fromJson(SPUtils.getInstance().getString("/Daemon/appManager/getShareList"), ShareListResponse.class);
        if (shareListResponse == null || shareListResponse.getData() == null || shareListResponse.getData().size() == 0)
            return null;
        for (ShareListResponse.DataBean bean : shareListResponse.getData()) {
            if (appKey == bean.getAppKey()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Loads the city from three places in turn: memory, the "city_select" preference, then the
     * first default city.
     */
    public Citys getSelectCity() {
        if (selectCity == null) {
            selectCity = GsonUtils.fromJson(SPUtils.getInstance().getString("city_select"), Citys.class);

            //如果SharePereference中也没有获取到的话 则使用默认城市列表中的第一条
            if (selectCity == null)
                selectCity = DefaultValueUtils.getCityList().getData().get(0);
        }
        // A city whose server5 is blank is replaced by the default entry with the same city id,
        // through setSelectCity, which saves it and changes the URLs. For example, a stored city 3
        // with an empty server5 becomes default city 3. If no default has that id, the blank entry
        // stays and is checked again on every call.
        if (StringUtils.isSpace(selectCity.getServer5())) {
            for (Citys city : DefaultValueUtils.getCityList().getData()) {
                if (city.getCityId() == selectCity.getCityId()) {
                    setSelectCity(city);
                    break;
                }
            }

        }
        Log.e("getSelectCity", selectCity.toString());
        return selectCity;
    }

    /**
     * Updates the shared static field, saves the city as JSON and passes it to Utils.changeUrl.
     */
    public void setSelectCity(Citys selectCity) {
        this.selectCity = selectCity;
        SPUtils.getInstance().put("city_select", GsonUtils.toJson(selectCity));
        Utils.changeUrl(selectCity);
    }

    private ActivityManager manager;
    private List<ActivityManager.RunningTaskInfo> runningTaskInfos;

    /**
     * getRunningTasks(1) asks for the most recent task only. It returns that task's top activity
     * class name, or null when no task info comes back.
     */
    public String getTopActivity() {
        if (manager == null)
            manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty())
            return runningTaskInfos.get(0).topActivity.getClassName();
        return null;
    }

    /**
     * Compares the top activity's class name with LoginActivity's fully qualified name. It returns
     * false when there is no top activity.
     */
    public boolean isLoginActivityInTop() {
        if (!TextUtils.isEmpty(getTopActivity()))
            return LoginActivity.class.getName().equals(SkyApplication.getInstance().getTopActivity());
        return false;
    }
}
