/*
 * Maps integer menu keys from AppButtonBean to screens and launches them. Static tables are filled
 * once when the class loads. One holds the screen class for each key, one holds the keys that need
 * the logged-in user to have a student, and one holds the keys whose H5 page may be shared. doJump
 * applies the student check first. It then sends urlType 1 buttons to the H5 page, and other
 * buttons either straight to an activity or into CommonFragmentActivity carrying the mapped class.
 * The startActivity overloads navigate through ARouter to a path built from the key.
 */
package com.dradevia.genearchDev.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dradevia.CustomerServiceFragment;
import com.dradevia.genearch.event.SwithEvent;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.ToAddStudentActivity;
import com.dradevia.genearchDev.activitys.my.CommonFragmentActivity;
import com.dradevia.genearchDev.activitys.my.VideoActivity;
import com.dradevia.genearchDev.fragments.CoureseFragment;
import com.dradevia.genearchDev.fragments.CourseFeedbackFragment;
import com.dradevia.genearchDev.fragments.CustomerInfoActivityFragment;
import com.dradevia.genearchDev.fragments.CustomerListFragment;
import com.dradevia.genearchDev.fragments.TeacherEvaluateFragment;
import com.dradevia.genearchDev.fragments.cclass.CClassFragment;
import com.dradevia.genearchDev.fragments.changeClass.ChangeClassFragment;
import com.dradevia.genearchDev.fragments.consult.TeachersFragment;
import com.dradevia.genearchDev.fragments.my.HadesFragment;
import com.dradevia.genearchDev.fragments.my.MyApproveFragment;
import com.dradevia.genearchDev.fragments.my.MyBackFeeFragment;
import com.dradevia.genearchDev.fragments.my.MyCClassFragment;
import com.dradevia.genearchDev.fragments.my.MyComplainFragment;
import com.dradevia.genearchDev.fragments.my.MyCouponFragment;
import com.dradevia.genearchDev.fragments.my.MyOrderFragment;
import com.dradevia.genearchDev.fragments.my.MyScoreFragment;
import com.dradevia.genearchDev.fragments.my.MySettingFragment;
import com.dradevia.genearchDev.fragments.my.MyTeacherFragment;
import com.dradevia.genearchDev.h5.H5Activity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MainCourseActivity;
import com.dradevia.genearchDev.video.OnLineVideoActivity;
import com.dradevia.genearchDev.video.VideoInfoActivity1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * @Package com.dradevia.genearchDev.config
 * @ProjectName Android
 */
public class Router {
    /**
     * Prefix for ARouter paths; the key is appended as a number, so KEY_H5 (1901) becomes
     * "/activity/1901", which must match a path registered with ARouter for navigation to reach a
     * screen.
     */
    public static final String ACTIVITY = "/activity/";

    // --------------------- 以下作为ROUTER key值 ------------------------

    public static final int KEY_HADES = 1001;//悟空检测
    public static final int KEY_CCLASS = 1002;//我的学班
    public static final int KEY_CHANGE_CLASS = 1004;//我要转班
    public static final int KEY_ONLINE_VIDEO = 1401;//在线视频
    public static final int KEY_MY_ORDER = 1201;//我的订单
    public static final int KEY_MY_CCLASS = 1202;//我的学班
    public static final int KEY_MY_SCORE = 1203;//我的成绩
    public static final int KEY_MY_TEACHER = 1204;//老师评价
    public static final int KEY_MY_COUPON = 1205;//我的优惠券
    public static final int KEY_MY_BACKFEE = 1206;//学费退费申请
    public static final int KEY_MY_APPROVE = 1207;//教室预定
    public static final int KEY_MY_COMPLAIN = 1208;//我的申诉
    public static final int KEY_MY_SETTING = 1209;//我的设置
    public static final int KEY_COURSE_FEED_BACK = 1210;//课程反馈
    public static final int KEY_CUSTOMER_SERVICE = 1211;//在线客服
    public static final int KEY_CHECK_SCHEDULE = 1101;//查看课表
    public static final int KEY_CHECK_CAMPUS = 1102;//查看校区
    public static final int KEY_CHECK_CALENDAR = 1103;//查看校历
    public static final int KEY_TEACHERS = 1104;//查看名师
    public static final int KEY_CHECK_COURSE = 1105;//天天听课
    public static final int KEY_CHECK_COST = 1106;//查看费用
    public static final int KEY_VIDEO_INFO = 1902;//视频详情
    public static final int KEY_H5 = 1901;//H5
    public static final int KEY_MAIN_COURSE = 1302;//我的课程
    public static final int KEY_VIDEO = 1301;//视频预习

    public static final int KEY_TEACHER_EVALUATE = 1904;//老师评价
    public static final int KEY_PROJECT_CLASS = 2102;//活动课堂
    public static final int KEY_CUSTOMER_INFO = 2000;//在线沟通 - 客户信息
    public static final int KEY_CUSTOMER_LIST = 2001;//在线沟通 - 客户列表
    public static final int KEY_COURESE = 1903;//校历课程

    /**
     * Keys named only by their number; none of them has a non-null class in clazzs, so a native
     * button with one of them ends at the not-implemented toast in the two-argument doJump.
     */
    public static final int KEY_1003 = 1003;
    public static final int KEY_1005 = 1005;
    public static final int KEY_1006 = 1006;
    public static final int KEY_1007 = 1007;
    public static final int KEY_1008 = 1008;
    public static final int KEY_1009 = 1009;
    public static final int KEY_1010 = 1010;
    public static final int KEY_1011 = 1011;
    public static final int KEY_1107 = 1107;
    public static final int KEY_1108 = 1108;
    public static final int KEY_1109 = 1109;
    public static final int KEY_1111 = 1111;

    // -------------------------- Router 目标 --------------------------
    public static Map<Integer, Class> clazzs = new HashMap<>();

    // -------------------------- 区分用户是否需要绑定学生判断 ----------------------

    public static List<Integer> mNeedStudentKeys = new ArrayList<>();

    static {
        // Keys checked by judge: a button with any of these keys is redirected to
        // ToAddStudentActivity when the login user's student list is null or empty. The list is
        // only queried with contains, so a key added twice, as KEY_MY_BACKFEE is, behaves the same
        // as one added once.
        mNeedStudentKeys.add(KEY_MY_CCLASS);
        mNeedStudentKeys.add(KEY_MY_SCORE);
        mNeedStudentKeys.add(KEY_MY_TEACHER);
        mNeedStudentKeys.add(KEY_MY_BACKFEE);
        mNeedStudentKeys.add(KEY_CCLASS);
        mNeedStudentKeys.add(KEY_CHANGE_CLASS);
        mNeedStudentKeys.add(KEY_ONLINE_VIDEO);
        mNeedStudentKeys.add(KEY_HADES);//悟空检测
        mNeedStudentKeys.add(KEY_MY_BACKFEE);//学费退费申请
        mNeedStudentKeys.add(KEY_MY_COUPON);//我的优惠券
        mNeedStudentKeys.add(KEY_MAIN_COURSE);//我的课程
        mNeedStudentKeys.add(KEY_VIDEO);//视频预习
        mNeedStudentKeys.add(KEY_COURSE_FEED_BACK);//课程反馈
        mNeedStudentKeys.add(KEY_PROJECT_CLASS);//活动课堂
        mNeedStudentKeys.add(KEY_1003);//暂无
        mNeedStudentKeys.add(KEY_MY_ORDER);//我的订单
        mNeedStudentKeys.add(KEY_MY_COMPLAIN);//我的申诉
        mNeedStudentKeys.add(KEY_1009);//暂无
        mNeedStudentKeys.add(KEY_1010);//暂无
        mNeedStudentKeys.add(KEY_1011);//暂无
        mNeedStudentKeys.add(KEY_1109);//开学来上课
        mNeedStudentKeys.add(KEY_1111);//退款凭证
    }

    // -------------------------- 判断是否可以分享 ----------------------

    public static List<Integer> mCanSharedKeys = new ArrayList<>();

    static {
        // Keys for which canShare returns true; canShare is only consulted for H5 buttons, so
        // these keys turn on sharing only when their button has urlType 1.
        mCanSharedKeys.add(KEY_CHECK_SCHEDULE);//查看课表
        mCanSharedKeys.add(KEY_CHECK_CAMPUS);//查看校区
        mCanSharedKeys.add(KEY_CHECK_CALENDAR);//查看校历
        mCanSharedKeys.add(KEY_CHECK_COURSE);//天天听课
        mCanSharedKeys.add(KEY_CHECK_COST);//查看费用
        mCanSharedKeys.add(KEY_1107);//查看天空课堂
        mCanSharedKeys.add(KEY_1108);//进入天空修真院
    }


    static {

        // -------------------------- 我要学习 --------------------------
        clazzs.put(KEY_MY_ORDER, MyOrderFragment.class);//我的订单
        clazzs.put(KEY_MY_CCLASS, MyCClassFragment.class);//我的学班
        clazzs.put(KEY_MY_SCORE, MyScoreFragment.class);//我的成绩
        clazzs.put(KEY_MY_TEACHER, MyTeacherFragment.class);//老师评价
        clazzs.put(KEY_MY_COUPON, MyCouponFragment.class);//我的优惠券
        clazzs.put(KEY_MY_BACKFEE, MyBackFeeFragment.class);//申请退费
        clazzs.put(KEY_MY_APPROVE, MyApproveFragment.class);//教室预定
        clazzs.put(KEY_MY_COMPLAIN, MyComplainFragment.class);//我的申诉
        clazzs.put(KEY_MY_SETTING, MySettingFragment.class);//我的设置
        clazzs.put(KEY_COURSE_FEED_BACK, CourseFeedbackFragment.class);//课程反馈

        // -------------------------- 了解天空 --------------------------
        clazzs.put(KEY_CHECK_SCHEDULE, null);//查看课表
        clazzs.put(KEY_CHECK_CAMPUS, null);//查看校区
        clazzs.put(KEY_CHECK_CALENDAR, null);//查看校历
        clazzs.put(KEY_TEACHERS, TeachersFragment.class);//查看名师
        clazzs.put(KEY_CHECK_COURSE, null);//天天听课
        clazzs.put(KEY_CHECK_COST, null);//查看费用
        clazzs.put(KEY_1107, null);//查看天空课堂
        clazzs.put(KEY_1108, null);//进入天空修真院

        // ------------------------- 考试 --------------------------
        clazzs.put(KEY_HADES, HadesFragment.class);//悟空检测
        clazzs.put(KEY_CCLASS, CClassFragment.class);//我的学班
        clazzs.put(KEY_1003, null);
        clazzs.put(KEY_CHANGE_CLASS, ChangeClassFragment.class);//我要转班
        clazzs.put(KEY_1005, null);
        clazzs.put(KEY_1006, null);
        clazzs.put(KEY_1007, null);
        clazzs.put(KEY_1008, null);

        // ------------------------- 其它 --------------------------
        clazzs.put(KEY_VIDEO, VideoActivity.class);//视频预习
        clazzs.put(KEY_MAIN_COURSE, MainCourseActivity.class);//我的课程
        clazzs.put(KEY_ONLINE_VIDEO, OnLineVideoActivity.class);//在线视频
        clazzs.put(KEY_H5, H5Activity.class);//H5
        clazzs.put(KEY_COURESE, CoureseFragment.class);//校历课程
        clazzs.put(KEY_TEACHER_EVALUATE, TeacherEvaluateFragment.class);//老师评价
        clazzs.put(KEY_CUSTOMER_SERVICE, CustomerServiceFragment.class);//在线客服

        // ------------------------ 在线沟通 -----------------------------
        clazzs.put(KEY_CUSTOMER_INFO, CustomerInfoActivityFragment.class);//在线沟通 - 客户信息
        clazzs.put(KEY_CUSTOMER_LIST, CustomerListFragment.class);//在线沟通 - 客户列表
    }

    /**
     * 做跳转逻辑处理
     *
     * @param button
     */
    public static void doJump(Context context, AppButtonBean button) {
        // 判断是否需要绑定学生
        if (judge(button)) {
            // Only this overload passes the button name as the "title" extra; the three-argument
            // doJump starts the same activity without it.
            Intent intent = new Intent(context, ToAddStudentActivity.class);
            intent.putExtra("title", button.getName());
            context.startActivity(intent);
            return;
        }

        // The student check above runs before the urlType split, so even an H5 button is
        // redirected when its key needs a student and none is bound.
        if (button.getUrlType() == 1) {
            // H5
            if (TextUtils.isEmpty(button.getUrl())) {
                ToastUtils.show("该功能暂未实现，敬请期待");
            } else {
                // Sharing depends only on the key being in mCanSharedKeys, and picPath is always
                // empty here; the page opens through ARouter at the KEY_H5 path rather than by a
                // direct Intent.
                startH5ActivityByUrl(context, button.getUrl(), button.getName(), canShare(button), "");
            }
        } else {
            // Course feedback opens no screen from this overload: it posts SwithEvent(3, null, 0)
            // on the default EventBus instead, whereas the three-argument doJump opens
            // CourseFeedbackFragment inside CommonFragmentActivity.
            if(button.getAppKey() == KEY_COURSE_FEED_BACK) {
                EventBus.getDefault().post(new SwithEvent(3, null, 0));
                return;
            }
            // 原生
            Class clazz = clazzs.get(button.getAppKey());
            // A null class means the key is either absent from clazzs or mapped to null; both
            // cases end at the toast below.
            if (clazz != null) {
                // These three keys map to activities, so they are started directly; every other
                // mapped class is handed to CommonFragmentActivity.
                if (button.getAppKey() == Router.KEY_VIDEO) {
                    context.startActivity(new Intent(context, VideoActivity.class));
                } else if (button.getAppKey() == KEY_MAIN_COURSE) {
                    context.startActivity(new Intent(context, MainCourseActivity.class));
                } else if (button.getAppKey() == KEY_ONLINE_VIDEO) {
                    context.startActivity(new Intent(context, OnLineVideoActivity.class));
                } else {
                    Intent intent = new Intent(context, CommonFragmentActivity.class);
                    // The resolved class travels inside the button under the "AppButtonBean"
                    // extra; setClazz changes the caller's button object as well.
                    button.setClazz(clazz);
                    intent.putExtra("AppButtonBean", button);
                    context.startActivity(intent);
                }
            } else {
                ToastUtils.show("该功能暂未实现，敬请期待");
            }
        }
    }

    /**
     * 做跳转逻辑处理
     *
     * @param button
     */
    public static void doJump(Context context, AppButtonBean button, String params) {
        // 判断是否需要绑定学生
        if (judge(button)) {
            // Unlike the two-argument overload, no title extra is passed here, and below, a null
            // or empty H5 url or an unmapped native key does nothing instead of showing a toast.
            context.startActivity(new Intent(context, ToAddStudentActivity.class));
            return;
        }

        if (button.getUrlType() == 1) {
            // H5
            if (!TextUtils.isEmpty(button.getUrl())) {
                startH5ActivityByUrl(context, button.getUrl(), button.getName(), canShare(button), "");
            }
        } else {
            // KEY_COURSE_FEED_BACK has no special case here, so it resolves to
            // CourseFeedbackFragment and opens in CommonFragmentActivity.
            Class clazz = clazzs.get(button.getAppKey());
            if (clazz != null) {
                if (button.getAppKey() == KEY_VIDEO) {
                    context.startActivity(new Intent(context, VideoActivity.class));
                } else if (button.getAppKey() == KEY_MAIN_COURSE || button.getAppKey() == KEY_ONLINE_VIDEO) {
                    // The mapped class is started directly; for these two keys it is
                    // MainCourseActivity or OnLineVideoActivity, the same targets the other
                    // overload names explicitly.
                    context.startActivity(new Intent(context, clazz));
                } else {
                    Intent intent = new Intent(context, CommonFragmentActivity.class);
                    button.setClazz(clazz);
                    intent.putExtra("AppButtonBean", button);
                    // params is forwarded as a plain String extra next to the button, whatever its
                    // value, including null.
                    intent.putExtra("params", params);
                    context.startActivity(intent);
                }
            } else if (button.getAppKey() == KEY_VIDEO_INFO) {
                // KEY_VIDEO_INFO has no entry in clazzs, so it is reachable only through this
                // branch; any other unmapped native key does nothing.
                Intent intent = new Intent(context, VideoInfoActivity1.class);
                // params must be a decimal integer string, so "42" gives courseId 42; null or
                // non-numeric text makes Integer.parseInt throw NumberFormatException.
                intent.putExtra("courseId", Integer.parseInt(params));
                context.startActivity(intent);
            }
        }
    }

    /**
     * 判断按钮是否可以分享
     */
    private static boolean canShare(AppButtonBean buttonBean) {
        // contains compares by equals, so the key is matched by value against the boxed Integer
        // entries.
        return mCanSharedKeys.contains(buttonBean.getAppKey());
    }

    /**
     * 判断是否需要绑定学生
     */
    private static boolean judge(AppButtonBean buttonBean) {
        // True only when the key is in mNeedStudentKeys and the student list is null or empty.
        // Because && short-circuits, the login user is looked up only for such keys, and at that
        // point getLoginUser must return a non-null user.
        return mNeedStudentKeys.contains(buttonBean.getAppKey()) && (SkyApplication.getInstance().getLoginUser().getStudentList() == null || SkyApplication.getInstance().getLoginUser().getStudentList().isEmpty());
    }

    /**
     * H5 url跳转
     *
     * @param context
     * @param url
     */
    public static void startH5ActivityByUrl(Context context, String url, String title, boolean canShare, String picPath) {
        // The values travel as Bundle extras under the keys url, title, canShare and picPath; an
        // empty picPath is stored as an empty string, not left out.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("canShare", canShare);
        bundle.putString("picPath", picPath);
        Router.startActivity(KEY_H5, bundle);
    }

    public static void startActivity(int key, Bundle bundle) {
        // Builds the path from the key, so 1902 gives "/activity/1902", and attaches the bundle's
        // extras to that navigation.
        ARouter.getInstance().build(ACTIVITY + key).with(bundle).navigation();
    }

    public static void startActivity(int key, String... params) {
        Bundle bundle = new Bundle();
        // Each argument is stored under its position, so startActivity(1902, "7", "a") puts
        // PARAMS_0="7" and PARAMS_1="a"; with no arguments the bundle is empty but navigation
        // still happens.
        for (int i = 0; i < params.length; i++) {
            bundle.putString("PARAMS_" + i, params[i]);
        }
        ARouter.getInstance().build(ACTIVITY + key).with(bundle).navigation();
    }
}
