/*
 * Shows a per-lesson score feedback screen for the logged-in student, with course and lesson
 * pickers, a teacher chat shortcut, student switching and score-image sharing. setViewData reads
 * the login student and share settings, builds the ranking adapter and calls getDataFromServer.
 * That method turns studentCode, courseId and classCount into a query for the presenter, and the
 * presenter's setScore hands the raw body to parseResponse. parseResponse fills the text panels,
 * updatePersonScore and customNotifyDataSetChange, and overwrites courseId and classCount from the
 * server's answer. A successful share ends in ShareCallBackRequest, which fills a callback
 * template and posts a share record.
 */
package com.dradevia.genearch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.dradevia.genearch.R;
import com.dradevia.genearch.base.BaseFragment;
import com.dradevia.genearch.base.BaseRxEvent;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpService;
import com.dradevia.genearch.bean.SzShareInfoBean;
import com.dradevia.genearch.bean.SzShareScoreBean;
import com.dradevia.genearch.contract.SzBackContract;
import com.dradevia.genearch.dialog.SzScoreShareDialog;
import com.dradevia.genearch.presenter.SzBackPresenter;
import com.dradevia.genearch.utils.GlideUtils;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.fragments.CouseFeedbackResponse;
import com.dradevia.genearchDev.fragments.MyQMUIListPopup;
import com.dradevia.genearchDev.h5.CommunicationActivity;
import com.dradevia.genearchDev.h5.ShareInfoBean;
import com.dradevia.genearchDev.response.appmanager.ShareListResponse;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.video.MyAdapter1;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements the contract view: the presenter created in setViewData delivers each score response
 * to setScore and each request failure to onError.
 */
public class SzBackFragment extends BaseFragment<SzBackPresenter> implements SzBackContract.iView {
    
    /**
     * The view fields below are bound once in findViewById and never re-bound. Each NoData/HasData
     * LinearLayout pair is switched together, making one of the two visible and hiding the other.
     */
    ImageView mIvExpand;
    TextView mTvTeacherName;
    TextView mTvBottom3;
    TextView mTvBottom2;
    TextView mTvBottom1;
    TextView mTvBottomTitle1;
    TextView mTvBottomTitle3;
    TextView mTvPinggu2;
    TextView mTvPinggu1;
    /**
     * Holds the last parsed response. It stays null until the first successful parse and is set
     * back to null when the server answers with one of the not-enrolled messages. The course and
     * lesson popups, the expand toggle and contactTeacher all return early while it is null.
     */
    private CouseFeedbackResponse mCouseFeedbackResponse;
    private ImageView mIvHeader;
    /**
     * A value of 0 means no course is chosen, and getDataFromServer then leaves courseId out of
     * the query. parseResponse sets it from the server's course, and changeStudent resets it to 0.
     */
    private int courseId;
    /**
     * Uses the same 0-means-unset rule as courseId. It is reset to 0 when a different course is
     * picked or the student changes, so the server then chooses the lesson itself.
     */
    private int classCount;
    /**
     * Identifies the viewed student's own row in the ranking list. The comparison is
     * case-insensitive, so "s01" matches "S01". changeStudent replaces it.
     */
    private String studentCode;
    /**
     * When false, the list shows the own row plus the other students found among the first five
     * entries. When true, it shows every entry. setScore resets it to false on each response.
     */
    private boolean expand = false;
    private TextView mTvTitle;
    TextView mTvCourse;
    TextView mTvTime;
    LinearLayout mLlExpand;
    RecyclerView mRvClassStatus;
    LinearLayout mLlAllNoData;
    LinearLayout mLlAllHasData;
    LinearLayout mLlJiatingzuoyeNoData;
    LinearLayout mLlJiatingzuoyeHasData;
    LinearLayout mLlDangtangjianceNoData;
    LinearLayout mLlDangtangjianceHasData;
    LinearLayout mLlKetagnfenshuNoData;
    LinearLayout mLlKetagnfenshuHasData;
    RelativeLayout mRlContainer;
    
    Button mBtnGenbu;
    /**
     * The share icon is hidden while this is null, and ShareCallBackRequest then does nothing
     * beyond dismissing dialogs. Its share-parameter map gains entries every time a share callback
     * runs.
     */
    private ShareListResponse.DataBean shareParams;
    private ImageView mIvShare;
    /**
     * This list is the adapter's backing list. It is cleared and refilled in place rather than
     * replaced, so the adapter built in initViews keeps seeing the current rows.
     */
    List<CouseFeedbackResponse.CourseStudyBean> mCourseStudyBeans = new ArrayList<>();
    CommonAdapter<CouseFeedbackResponse.CourseStudyBean> mStudyBeanCommonAdapter;
    List<ShareInfoBean> mShareList = new ArrayList<>();
    /**
     * Set just before showShare. The share callbacks and recevieWxShare read it to choose between
     * the favourite toast and the share toast. It is never cleared afterwards.
     */
    private String mPlatform;
    /**
     * Rebuilt from the own row on each response: a title entry per section, followed by one item
     * per shown score. The share icon does nothing while this is null or empty.
     */
    private List<SzShareScoreBean> mListScore;
    private SzScoreShareDialog mScoreDialog;
    /**
     * The index order must match the position switch in showDialog2. Entry 0 opens
     * CommunicationActivity, and entries 1 to 5 map to Wechat, WechatMoments, WechatFavorite, QQ
     * and QZone.
     */
    private String[] nameArray = {"好友", "微信好友", "微信朋友圈", "微信收藏", "QQ","QQ空间"};
    /**
     * A parallel array to nameArray: the icon at index i belongs to the name at index i. Both
     * arrays hold six entries, and showDialog2 loops over nameArray.length.
     */
    private int[] nameArrayImgs = {
            R.drawable.ic_friend,
            R.drawable.ic_wx,
            R.drawable.ic_wx_friend,
            R.drawable.ic_collet,
            R.drawable.ic_qq,
            R.drawable.ic_qq_zone};
    private BottomSheetDialog mShareDialog;
    /**
     * Collects everything the score share dialog renders: header photo, name, course name, lesson
     * label, comment, appraisal and score list. Both parseResponse and the pickers write to it.
     */
    private SzShareInfoBean szShareInfoBean;
    /**
     * These nine labels are the subject headings of the three score sections. parseResponse
     * rewrites them when the course name starts with BF or SF.
     */
    TextView allNoDataProject1;
    TextView allNoDataProject2;
    TextView allNoDataProject3;
    TextView hasDataProject1;
    TextView noDataProject1;
    TextView hasDataProject2;
    TextView noDataProject2;
    TextView hasDataProject3;
    TextView noDataProject3;

    @Override
    public void getArgumentData(Bundle bundle) {
        // Registration makes the wx_share subscriber recevieWxShare reachable. It is paired with
        // the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void findViewById(View rootView) {
        mIvHeader = rootView.findViewById(R.id.iv_include_header);
        mTvTitle = rootView.findViewById(R.id.tv_include_title);
        mIvShare = rootView.findViewById(R.id.iv_include_share);
        mTvCourse = rootView.findViewById(R.id.tv_course);
        mTvTime = rootView.findViewById(R.id.tv_time);
        mTvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
        mTvPinggu1 = rootView.findViewById(R.id.tv_pinggu1);
        mRvClassStatus = rootView.findViewById(R.id.rv_class_status);
        mLlExpand = rootView.findViewById(R.id.ll_expand);
        mTvPinggu2 = rootView.findViewById(R.id.tv_pinggu2);
        mTvBottom1 = rootView.findViewById(R.id.tv_bottom_1);
        mTvBottom2 = rootView.findViewById(R.id.tv_bottom_2);
        mTvBottom3 = rootView.findViewById(R.id.tv_bottom_3);
        mBtnGenbu = rootView.findViewById(R.id.btn_genbu);
        mRlContainer = rootView.findViewById(R.id.rl_container);
        mLlAllNoData = rootView.findViewById(R.id.ll_all_no_data);
        mLlAllHasData = rootView.findViewById(R.id.ll_all_has_data);
        mLlJiatingzuoyeNoData = rootView.findViewById(R.id.ll_jiatingzuoye_no_data);
        mLlJiatingzuoyeHasData = rootView.findViewById(R.id.ll_jiatingzuoye_has_data);
        mLlDangtangjianceNoData = rootView.findViewById(R.id.ll_dangtangjiance_no_data);
        mLlDangtangjianceHasData = rootView.findViewById(R.id.ll_dangtangjiance_has_data);
        mLlKetagnfenshuNoData = rootView.findViewById(R.id.ll_ketagnfenshu_no_data);
        mLlKetagnfenshuHasData = rootView.findViewById(R.id.ll_ketagnfenshu_has_data);

        mTvBottomTitle1 = rootView.findViewById(R.id.tv_bottom_1title);
        mTvBottomTitle3 = rootView.findViewById(R.id.tv_bottom_title_3);
        mIvExpand = rootView.findViewById(R.id.iv_expand);
        // The all, has and no labels for each project position carry the same heading.
        // parseResponse updates all nine together so the views stay consistent.
        allNoDataProject1 = rootView.findViewById(R.id.all_no_data_project1);
        allNoDataProject2 = rootView.findViewById(R.id.all_no_data_project2);
        allNoDataProject3 = rootView.findViewById(R.id.all_no_data_project3);
        hasDataProject1 = rootView.findViewById(R.id.has_data_project1);
        noDataProject1 = rootView.findViewById(R.id.no_data_project1);

        hasDataProject2 = rootView.findViewById(R.id.has_data_project2);
        noDataProject2 = rootView.findViewById(R.id.no_data_project2);

        hasDataProject3 = rootView.findViewById(R.id.has_data_project3);
        noDataProject3 = rootView.findViewById(R.id.no_data_project3);



    }

    @Override
    public void setViewData(Bundle savedInstanceState) {
        setViewPaddingTop(R.id.cl_include_content);
        // The presenter must exist before getDataFromServer runs at the end of this method,
        // because that call goes straight to mPresenter.getScore.
        mPresenter = new SzBackPresenter(this);
        // The header photo is shown only when the login user has more than one student. Hiding it
        // also removes the only tap target that opens changeStudent.
        if (SkyApplication.getInstance().getLoginUser().getStudentList() != null &&
                SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1) {
            GlideUtils.setCircleViewUrl(SkyApplication.getInstance().getLoginStudent().getPhoto(), mIvHeader);
        } else {
            mIvHeader.setVisibility(View.GONE);
        }
        // Share settings are looked up under the course-feedback key. When none exist, the share
        // icon is hidden.
        shareParams = SkyApplication.getInstance().getShareParams(Router.KEY_COURSE_FEED_BACK);
        mIvShare.setVisibility(shareParams == null ? View.GONE : View.VISIBLE);
        szShareInfoBean = new SzShareInfoBean();
        mTvTitle.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "的学情反馈");
        studentCode = SkyApplication.getInstance().getLoginStudent().getStudentCode();
        szShareInfoBean.setHeaderUrl(SkyApplication.getInstance().getLoginStudent().getPhoto());
        szShareInfoBean.setName(SkyApplication.getInstance().getLoginStudent().getStudentName());
        // initViews runs before the first request so the adapter and its backing list exist when
        // parseResponse and customNotifyDataSetChange call notifyDataSetChanged.
        initViews();
        getDataFromServer();
    }

    @Override
    public void setClickEvent() {
        // Each of these six views is routed by id through setClickListener.
        setViewsOnClick(mIvHeader, mIvShare, mTvCourse, mTvTime, mLlExpand, mBtnGenbu);
    }

    @Override
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_genbu:
                // contactTeacher returns false when no teacher matches the course, which produces
                // the no-teacher toast. Any exception outside its own catch is only printed.
                try {
                    if (!contactTeacher()) {
                        ToastUtils.show("无该老师数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_include_header:
                changeStudent();
                break;
            case R.id.iv_include_share:
                // Sharing stays disabled until a response has produced a non-empty score list.
                if (mListScore == null || mListScore.size() == 0) {
                    return;
                }
                // The dialog hands back the path of its screenshot, which becomes the image
                // offered in the share sheet built by showDialog2.
                mScoreDialog = new SzScoreShareDialog(getActivity(), new SzScoreShareDialog.DialogEvent() {
                    @Override
                    public void shareEvent(String screenShotPath) {
                        showDialog2(screenShotPath);
                    }
                });
                // The latest score list is attached right before showing, so the dialog reflects
                // the most recent response.
                szShareInfoBean.setBeans(mListScore);
                mScoreDialog.showDialog(szShareInfoBean);
                break;
            case R.id.ll_expand:
                // Toggling is ignored without rows. Otherwise the flag flips, the visible rows are
                // rebuilt from the stored response, and the arrow icon is swapped to match.
                if (mCouseFeedbackResponse == null || mCouseFeedbackResponse.getList() == null ||
                        mCouseFeedbackResponse.getList().isEmpty()) {
                    return;
                }
                expand = !expand;
                customNotifyDataSetChange(mCouseFeedbackResponse);
                updateArrow();
                break;
            case R.id.tv_course:
                showCourse();
                break;
            case R.id.tv_time:
                showTimes();
                break;
        }
    }

    /**
     * BaseFragment的事件接收
     *
     * @param baseRxEvent 事件
     */
    @Override
    public void setRxEvent(BaseRxEvent baseRxEvent) {
        super.setRxEvent(baseRxEvent);
        switch (baseRxEvent.getCodeFlag()) {
            // 1101 is the same request_tag value that showDialog2 passes to CommunicationActivity.
            // Receiving this code runs the share callback, just as a platform share success does.
            case 1101:
                ShareCallBackRequest();
                break;
            case 6000:
                SkyApplication.getInstance().getLoginStudent();
                break;
        }
    }

    protected void initViews() {
        // Binds each ranking row: name or code, the three section sums, total score and rank. Rows
        // belonging to the viewed student are drawn in the main colour.
        mStudyBeanCommonAdapter = new CommonAdapter<CouseFeedbackResponse.CourseStudyBean>(getContext(), R.layout.list_item_course_study_state, mCourseStudyBeans) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, CouseFeedbackResponse.CourseStudyBean studyBean, int position) {
                boolean isSelf;
                try {
                    // If studentCode is null, the thrown exception is caught and the row is
                    // treated as someone else's. A null code on the row itself simply fails the
                    // comparison.
                    isSelf = studentCode.equalsIgnoreCase(studyBean.getStudentCode());
                } catch (Exception e) {
                    e.printStackTrace();
                    isSelf = false;
                }
                // Section sums appear only when isSend is exactly 1. A null isSend or any other
                // value shows "---", even though the row has values.
                boolean showScore = studyBean.getIsSend() != null && studyBean.getIsSend() == 1;
                // Names are shown for the own row and for ranks 1 to 3. Every other row shows the
                // student code instead; for example, another student ranked 5 shows their code.
                holder.setText(R.id.tv_1, (isSelf || studyBean.getRanking() <= 3) ? studyBean.getStudentName() : studyBean.getStudentCode());
                // The total score gets one decimal, so 87.26 becomes "87.3". The rank is shown as
                // a plain number.
                holder.setText(R.id.tv_5, getFormatDouble(studyBean.getScore(), 1));
                holder.setText(R.id.tv_6, studyBean.getRanking() + "");
                // "---" when all five values are null. Otherwise the non-null ones are summed by
                // addIntegers.
                if (studyBean.getVal1() == null && studyBean.getVal2() == null && studyBean.getVal3() == null && studyBean.getVal4() == null &&
                        studyBean.getVal5() == null) {
                    holder.setText(R.id.tv_2, "---");
                } else {
                    if (showScore) {
                        holder.setText(R.id.tv_2, getFormatDouble(addIntegers(studyBean.getVal1(), studyBean.getVal2(), studyBean.getVal3(), studyBean.getVal4(), studyBean.getVal5()), 1));
                    } else {
                        holder.setText(R.id.tv_2, "---");
                    }
                }
                // The second sum covers val6 to val10 and the third covers val11 to val15. Both
                // use the same null and isSend rules as the first sum.
                if (studyBean.getVal6() == null && studyBean.getVal7() == null && studyBean.getVal8() == null && studyBean.getVal9() == null &&
                        studyBean.getVal10() == null) {
                    holder.setText(R.id.tv_3, "---");
                } else {
                    if (showScore) {
                        holder.setText(R.id.tv_3, getFormatDouble(addIntegers(studyBean.getVal6(), studyBean.getVal7(), studyBean.getVal8(), studyBean.getVal9(), studyBean.getVal10()), 1));
                    } else {
                        holder.setText(R.id.tv_3, "---");
                    }
                }
                if (studyBean.getVal11() == null && studyBean.getVal12() == null && studyBean.getVal13() == null && studyBean.getVal14() == null &&
                        studyBean.getVal15() == null) {
                    holder.setText(R.id.tv_4, "---");
                } else {
                    if (showScore) {
                        holder.setText(R.id.tv_4, getFormatDouble(addIntegers(studyBean.getVal11(), studyBean.getVal12(), studyBean.getVal13(), studyBean.getVal14(), studyBean.getVal15()), 1));
                    } else {
                        holder.setText(R.id.tv_4, "---");
                    }
                }

                int mainColor = getContext().getResources().getColor(R.color.main_blue_color);
                int defaulteColor = getContext().getResources().getColor(R.color.text_color_33);
                holder.setTextColor(R.id.tv_1, isSelf ? mainColor : defaulteColor);
                holder.setTextColor(R.id.tv_2, isSelf ? mainColor : defaulteColor);
                holder.setTextColor(R.id.tv_3, isSelf ? mainColor : defaulteColor);
                holder.setTextColor(R.id.tv_4, isSelf ? mainColor : defaulteColor);
                holder.setTextColor(R.id.tv_5, isSelf ? mainColor : defaulteColor);
                holder.setTextColor(R.id.tv_6, isSelf ? mainColor : defaulteColor);
                // Only the last row shows iv_short; every other row hides it.
                holder.setVisible(R.id.iv_short, position == getItemCount() - 1);


            }
        };

        mRvClassStatus.setAdapter(mStudyBeanCommonAdapter);
        mRvClassStatus.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        mRvClassStatus.setNestedScrollingEnabled(false);
    }

    /**
     * 获取格式化小数
     *
     * @param val
     * @param decNum 保留位数
     * @return
     */
    private String getFormatDouble(double val, int decNum) {
        // The pattern is built from decNum: 2 gives "%.2f", so 3.456 becomes "3.46". If formatting
        // throws, the unformatted String.valueOf(val) is returned instead.
        try {
            return String.format("%." + decNum + "f", val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(val);
    }


    /**
     * Null entries are skipped and no arguments give 0, so 8.5 then 9.7 gives 18.2.
     */
    private double addIntegers(Double... score) {
        double result = 0;
        for (int i = 0; i < score.length; i++) {
            if (score[i] != null) {
                result = result + score[i];
            }
        }
        return result;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_sz_back;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the EventBus subscription made in getArgumentData, so no wx_share event
        // reaches this fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 子女选择
     */
    private void changeStudent() {

        // Opens a student picker. On a successful switch it updates the share bean and header
        // image, clears the course and lesson selection, retitles the screen and requests the new
        // student's feedback.
        final ListViewDialog dialog = new ListViewDialog(getActivity());
        dialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(Student student) {
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {

                    @Override
                    public void onChangeSuccess(Student student) {
                        // The share bean takes the new photo and name immediately, so a share made
                        // before the new response arrives already shows the new student.
                        szShareInfoBean.setHeaderUrl(student.getPhoto());
                        szShareInfoBean.setName(student.getStudentName());
                        Glide.with(getActivity()).load(student.getPhoto())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()).
                                        error(R.drawable.default_pic).
                                        placeholder(R.drawable.default_pic)).into(mIvHeader);
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);
                        // 切换成功
                        studentCode = student.getStudentCode();
                        // Both selections go back to 0 before the request, so the query carries
                        // only the new studentCode and the server picks the course and lesson.
                        classCount = 0;
                        courseId = 0;
                        mTvTitle.setText(student.getStudentName() + "的学情反馈");
                        getDataFromServer();
                        // Drops the previous student's score items so they are not shared under
                        // the new student's name.
                        mListScore = new ArrayList<>();
                        // Posts the value 1 under the application's ADD_STUDENT_SUCCESS tag so
                        // other EventBus subscribers learn of the switch.
                        EventBus.getDefault().post(1, SkyApplication.getInstance().ADD_STUDENT_SUCCESS);
                    }

                    @Override
                    public void onChangeFailure() {

                    }
                }, true);
            }
        });
        dialog.show();
    }

    /**
     * 更新箭头
     */
    private void updateArrow() {
        // Shows the up arrow while expanded and the down arrow while collapsed. It is called after
        // each toggle and after each response, and a response always collapses the list.
        if (expand) {
            mIvExpand.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_up));
        } else {
            mIvExpand.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_down));
        }
    }

    /**
     * 联系老师
     *
     * @return
     */
    private boolean contactTeacher() {
        // Looks for the teacher whose chat username contains "_" with the part after the first "_"
        // equal to the course's OA id; for example, "t_1024" matches an OA id of 1024. The first
        // match opens ChatActivity with chatType 1. Any missing piece or exception returns false.
        if (mCouseFeedbackResponse == null) {
            return false;
        }

        try {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            Contacts contacts = SkyApplication.getInstance().getContacts();
            if (contacts == null) {
                return false;
            }

            List<Contacts.TeacherBean> teacherList = contacts.getTeacherList();
            if (teacherList == null) {
                return false;
            }

            Contacts.TeacherBean teacherBean = null;

            for (int i = 0; i < teacherList.size(); i++) {
                String hxusername = teacherList.get(i).getHxusername();
                // The OA id is turned into a string with "" + so it can be compared
                // case-insensitively against the split part. The loop breaks at the first match,
                // so later teachers with the same id are never used.
                if (!TextUtils.isEmpty(hxusername) && hxusername.contains("_") &&
                        hxusername.split("_")[1].equalsIgnoreCase("" + mCouseFeedbackResponse.getCourse().getOaId())) {
                    teacherBean = teacherList.get(i);
                    break;
                }
            }
            if (teacherBean == null) {
                return false;
            }

            String userId = teacherBean.getHxusername();
            String nickname = teacherBean.getTeacherName();
            // ChatActivity receives the chat username as userId and the teacher's display name as
            // userNickName.
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", userId);
            intent.putExtra("userNickName", nickname);
            getContext().startActivity(intent);

        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * 显示课程
     */
    private void showCourse() {
        // Lists the response's courses in a popup as wide as the course label and 300 dp tall.
        // Picking one stores it and requests that course.
        if (mCouseFeedbackResponse == null) {
            return;
        }
        BaseAdapter mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mCouseFeedbackResponse.getCour().size();
            }

            @Override
            public CouseFeedbackResponse.CourBean getItem(int position) {
                return mCouseFeedbackResponse.getCour().get(position);
            }

            @Override
            public long getItemId(int position) {
                // The popup listeners work by position, so item ids are never consulted and every
                // item reports 0.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                // Inflated rows keep their TextView in a tag holder, so recycled convertViews skip
                // the findViewById lookup.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_simple_text, null);
                    holder.mTextView = (TextView) convertView.findViewById(R.id.text1);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.mTextView.setText(getItem(position).getCourseName());
                return convertView;
            }

            class ViewHolder {
                TextView mTextView;
            }
        };

        final MyQMUIListPopup listPopup = new MyQMUIListPopup(getContext(), 1, mAdapter);
        listPopup.create(mTvCourse.getWidth(), ScreenUtils.dip2px(getContext(), 300), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCouseFeedbackResponse != null) {
                    CouseFeedbackResponse.CourBean item = mCouseFeedbackResponse.getCour().get(position);
                    // Picking a different course clears classCount so the server chooses that
                    // course's lesson. Picking the same course again keeps the current lesson.
                    if (item.getCourseId() != courseId) {
                        classCount = 0;
                    }
                    courseId = item.getCourseId();
                    mTvCourse.setText(item.getCourseName());
                    szShareInfoBean.setGrade(item.getCourseName());
                    listPopup.dismiss();
                    // The request goes out with the new courseId. parseResponse later replaces
                    // courseId and classCount with the values the server actually used.
                    getDataFromServer();
                }

            }
        });
        listPopup.show(mTvCourse);

    }

    /**
     * 显示第几节课
     */
    private void showTimes() {
        // Lists the response's lessons in the same kind of popup. A null lesson list gives an
        // empty popup rather than an error.
        if (mCouseFeedbackResponse == null) {
            return;
        }
        BaseAdapter mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mCouseFeedbackResponse.getClassCountList() == null ? 0 : mCouseFeedbackResponse.getClassCountList().size();
            }

            @Override
            public CouseFeedbackResponse.ClassCountListBean getItem(int position) {
                return mCouseFeedbackResponse.getClassCountList() == null ? null : mCouseFeedbackResponse.getClassCountList().get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_simple_text, null);
                    holder.mTextView = (TextView) convertView.findViewById(R.id.text1);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // A lesson number of 3 is shown as "第3节课". onItemClick below uses the same format
                // for the time label.
                holder.mTextView.setText("第" + getItem(position).getClassCount() + "节课");
                return convertView;
            }

            class ViewHolder {
                TextView mTextView;
            }
        };

        final MyQMUIListPopup listPopup = new MyQMUIListPopup(getContext(), 1, mAdapter);
        listPopup.create(mTvTime.getWidth(), ScreenUtils.dip2px(getContext(), 300), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCouseFeedbackResponse != null) {
                    CouseFeedbackResponse.ClassCountListBean item = mCouseFeedbackResponse.getClassCountList().get(position);
                    // Only the lesson changes here. courseId keeps its value, so the request asks
                    // for that lesson of the same course.
                    classCount = item.getClassCount();
                    mTvTime.setText("第" + item.getClassCount() + "节课");
                    szShareInfoBean.setClassNo(mTvTime.getText().toString());
                    listPopup.dismiss();
                    getDataFromServer();
                }
            }
        });
        listPopup.show(mTvTime);


    }


    /**
     * 加载数据
     */
    public void getDataFromServer() {

        // Builds the query from the three selection fields. studentCode "S01", courseId 12 and
        // classCount 0 give "studentCode=S01&courseId=12", because a zero value is left out. The
        // values are appended without URL encoding.
        StringBuilder requestUrlBuilder = new StringBuilder();
        requestUrlBuilder.append("https://temp.scores.example/wx/scores/appIndex.jhtml?");
        requestUrlBuilder.append("studentCode=");
        requestUrlBuilder.append(studentCode);

        if (courseId != 0) {
            requestUrlBuilder.append("&");
            requestUrlBuilder.append("courseId=");
            requestUrlBuilder.append(courseId);
        }
        if (classCount != 0) {
            requestUrlBuilder.append("&");
            requestUrlBuilder.append("classCount=");
            requestUrlBuilder.append(classCount);
        }
        // The presenter runs the request and answers through setScore on success or onError on
        // failure.
        mPresenter.getScore(requestUrlBuilder.toString());


    }

    /**
     * Fills the whole screen from one raw response body. Exceptions are printed, which can leave
     * the screen partly updated.
     */
    private void parseResponse(String result) {
        try {
            // All text panels and the appraisal are cleared first, so a response without summary
            // or content does not leave the previous lesson's text on screen.
            mTvBottom1.setText("");
            mTvBottom2.setText("");
            mTvBottom3.setText("");
            mTvPinggu1.setText("");
            mTvPinggu2.setText("");
            szShareInfoBean.setApparise("");
            // These two server messages are recognised by substring search on the raw text before
            // any mapping. The body's "message" is toasted, then the stored response, list, labels
            // and share fields are cleared, the all-no-data panel is shown and the contact button
            // is hidden.
            if (result.contains("还未报名或未上课") || result.contains("该功能目前仅针对英语、数学常规课程开放")) {
                JSONObject object = new JSONObject(result);
                ToastUtils.show(object.getString("message"));
                mCouseFeedbackResponse = null;
                mCourseStudyBeans.clear();
                mStudyBeanCommonAdapter.notifyDataSetChanged();
                mTvCourse.setText("");
                szShareInfoBean.setGrade("");
                szShareInfoBean.setClassNo("");
                mTvTime.setText("");
                mLlAllHasData.setVisibility(View.GONE);
                mLlAllNoData.setVisibility(View.VISIBLE);
                mBtnGenbu.setVisibility(View.GONE);
                return;
            }
            mBtnGenbu.setVisibility(View.VISIBLE);
            // Gson maps the body onto CouseFeedbackResponse. Each field the server omits stays at
            // its Java default.
            CouseFeedbackResponse couseFeedbackResponse = new Gson().fromJson(result, CouseFeedbackResponse.class);
            if (couseFeedbackResponse != null) {
                mCouseFeedbackResponse = couseFeedbackResponse;
                // The server's chosen course and lesson are stored back, so the pickers, later
                // requests and the share callback's <4> and <9> placeholders use what the server
                // answered with.
                courseId = couseFeedbackResponse.getCourse().getCourseId();
                classCount = couseFeedbackResponse.getClassCount();
                szShareInfoBean.setSky(couseFeedbackResponse.getSky());
                szShareInfoBean.setComment(couseFeedbackResponse.getComment());
                if (couseFeedbackResponse.getCourse() != null) {
                    mTvCourse.setText(couseFeedbackResponse.getCourse().getCourseName());
                    szShareInfoBean.setGrade(couseFeedbackResponse.getCourse().getCourseName());
                    szShareInfoBean.setClassNo("第" + couseFeedbackResponse.getCourse().getClassCount() + "节课");
                    // Course names starting with BF or SF relabel the three subject headings. The
                    // two branches differ only in the third label, and any other prefix leaves the
                    // labels as they were.
                    if (couseFeedbackResponse.getCourse().getCourseName().startsWith("BF")) {
                        allNoDataProject1.setText(" 英语");
                        hasDataProject1.setText("英语");
                        noDataProject1.setText("英语");

                        allNoDataProject2.setText("数学");
                        hasDataProject2.setText("数学");
                        noDataProject2.setText("数学");

                        allNoDataProject3.setText("语文");
                        hasDataProject3.setText("语文");
                        noDataProject3.setText("语文");
                    }
                    if (couseFeedbackResponse.getCourse().getCourseName().startsWith("SF")) {
                        allNoDataProject1.setText(" 英语");
                        hasDataProject1.setText("英语");
                        noDataProject1.setText("英语");

                        allNoDataProject2.setText("数学");
                        hasDataProject2.setText("数学");
                        noDataProject2.setText("数学");

                        allNoDataProject3.setText("科学");
                        hasDataProject3.setText("科学");
                        noDataProject3.setText("科学");
                    }
                }
                // The top-level classCount is used here, and it overwrites the classNo set above from
                // the course's own count.
                mTvTime.setText("第" + couseFeedbackResponse.getClassCount() + "节课");
                szShareInfoBean.setClassNo(mTvTime.getText().toString());
                if (couseFeedbackResponse.getCourse() != null) {
                    mTvTeacherName.setText(couseFeedbackResponse.getCourse().getTeacherName());
                }
                // Fills the own-row sections and rebuilds mListScore before the ranking list is
                // refreshed. The pinggu2 summary shows only for subject A01 with isSend equal to
                // 1.
                updatePersonScore(couseFeedbackResponse);


                if ("A01".equalsIgnoreCase(couseFeedbackResponse.getSubjectCode().trim()) && couseFeedbackResponse.getIsSend() == 1) {
                    mTvPinggu2.setText(couseFeedbackResponse.getSummary() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getSummary().getSummary())));
                } else {
                    mTvPinggu2.setText("");
                }
                customNotifyDataSetChange(couseFeedbackResponse);
                mStudyBeanCommonAdapter.notifyDataSetChanged();

                // The first bottom panel depends on the response subject. A01 gets the progress
                // title, taking content's process text when the course subject is also A01 and
                // summary's math process otherwise. Other subjects get the summary title and
                // summary text. Text appears only when isSend is 1.
                if ("A01".equalsIgnoreCase(couseFeedbackResponse.getSubjectCode().trim())) {
                    mTvBottomTitle1.setText("内容进度");
                    if ("A01".equalsIgnoreCase(couseFeedbackResponse.getCourse().getSubjectCode().trim())) {
                        if (couseFeedbackResponse.getIsSend() == 1) {
                            if (couseFeedbackResponse.getContent() == null) {
                                mTvBottom1.setText("");
                            } else {
                                mTvBottom1.setText(Html.fromHtml(replace(couseFeedbackResponse.getContent().getContentProcess())));
                            }
                        } else {
                            mTvBottom1.setText("");
                        }
                    } else {
                        if (couseFeedbackResponse.getIsSend() == 1) {
                            if (couseFeedbackResponse.getSummary() == null) {
                                mTvBottom1.setText("");
                            } else {
                                mTvBottom1.setText(Html.fromHtml(replace(couseFeedbackResponse.getSummary().getMathContentProcess())));
                            }
                        } else {
                            mTvBottom1.setText("");
                        }

                    }
                } else {
                    mTvBottomTitle1.setText("本课小结");
                    if (couseFeedbackResponse.getIsSend() == 1) {
                        if (couseFeedbackResponse.getSummary() == null) {
                            mTvBottom1.setText("");
                        } else {
                            mTvBottom1.setText(Html.fromHtml(replace(couseFeedbackResponse.getSummary().getSummary())));
                        }
                    } else {
                        mTvBottom1.setText("");
                    }
                }
                // The second panel is chosen by the course's subject code alone: A01 takes
                // content's seat work, anything else takes summary's math seat work. Text appears
                // only when isSend is 1.
                if ("A01".equalsIgnoreCase(couseFeedbackResponse.getCourse().getSubjectCode().trim())) {
                    if (couseFeedbackResponse.getIsSend() == 1) {
                        if (couseFeedbackResponse.getContent() == null) {
                            mTvBottom2.setText("");
                        } else {
                            mTvBottom2.setText(Html.fromHtml(replace(couseFeedbackResponse.getContent().getSeatWork())));
                        }
                    } else {
                        mTvBottom2.setText("");
                    }

                } else {
                    if (couseFeedbackResponse.getIsSend() == 1) {
                        if (couseFeedbackResponse.getSummary() == null) {
                            mTvBottom2.setText("");
                        } else {
                            mTvBottom2.setText(Html.fromHtml(replace(couseFeedbackResponse.getSummary().getMathSeatWork())));

                        }
                    } else {
                        mTvBottom2.setText("");
                    }
                }
                // The third panel has text only for response subject A01 with isSend 1. Every
                // other case leaves it empty.
                if ("A01".equalsIgnoreCase(couseFeedbackResponse.getSubjectCode().trim())) {
                    if (couseFeedbackResponse.getIsSend() == 1) {
                        if (couseFeedbackResponse.getSummary() == null) {
                            mTvBottom3.setText("");
                        } else {
                            mTvBottom3.setText(Html.fromHtml(replace(couseFeedbackResponse.getSummary().getAddWork())));
                        }
                    } else {
                        mTvBottom3.setText("");
                    }

                } else {
                    mTvBottom3.setText("");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares server text for Html.fromHtml. Null or empty gives "", and text already containing
     * <br> is returned unchanged. Otherwise <p> is removed and </p> and newlines become <br>, so
     * "<p>a</p>\nb" becomes "a<br><br>b".
     */
    public String replace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.contains("<br>")) {
            return str;
        }
        return str.replace("<p>", "").replace("</p>", "<br>").replace("\n", "<br>");
    }

    /**
     * 更新个人成绩部分
     *
     * @param couseFeedbackResponse
     */
    private void updatePersonScore(CouseFeedbackResponse couseFeedbackResponse) {
        // An empty or null list shows the all-no-data panel. Otherwise every row whose code
        // matches studentCode fills the appraisal and the three sections. If two rows match, the
        // later one's output replaces the earlier one's.
        if (couseFeedbackResponse.getList() == null || couseFeedbackResponse.getList().isEmpty()) {
            mLlAllHasData.setVisibility(View.GONE);
            mLlAllNoData.setVisibility(View.VISIBLE);
        } else {
            mLlAllHasData.setVisibility(View.VISIBLE);
            mLlAllNoData.setVisibility(View.GONE);
            for (int i = 0; i < couseFeedbackResponse.getList().size(); i++) {
                if (TextUtils.isEmpty(couseFeedbackResponse.getList().get(i).getStudentCode()) ||
                        !couseFeedbackResponse.getList().get(i).getStudentCode().equalsIgnoreCase(studentCode)) {
                    continue;
                }
                CouseFeedbackResponse.CourseStudyBean item = couseFeedbackResponse.getList().get(i);

                // The appraisal appears only when isSend is 1. Otherwise pinggu1 keeps the empty
                // text parseResponse set.
                if (item.getIsSend() != null && item.getIsSend() == 1) {
                    try {
                        mTvPinggu1.setText(Html.fromHtml(replace(item.getComment())));
                        szShareInfoBean.setApparise(item.getComment());
                    } catch (Exception e) {
                        mTvPinggu1.setText("");
                        szShareInfoBean.setApparise("");
                        e.printStackTrace();
                    }
                }
                mListScore = new ArrayList<>();
                // Each section has five sub-rows. sub_rl1 to sub_rl5 take val1 to val5 in the
                // first section, val6 to val10 in the second and val11 to val15 in the third.
                int[] ids = new int[]{R.id.sub_rl1, R.id.sub_rl2, R.id.sub_rl3, R.id.sub_rl4, R.id.sub_rl5};
                View view;
                // Records the last shown sub-row so its divider can be hidden. A section enters
                // its has-data branch only when one of its values is non-null, so that section
                // assigns this before the divider is hidden.
                int lastVisibleId = -1;
                // Every divider in all three sections is shown again first, so a divider hidden
                // for the previous response does not stay hidden on a different sub-row.
                for (LinearLayout section : new LinearLayout[]{mLlJiatingzuoyeHasData, mLlDangtangjianceHasData, mLlKetagnfenshuHasData}) {
                    for (int id : ids) {
                        section.findViewById(id).findViewById(R.id.divide_1).setVisibility(View.VISIBLE);
                    }
                }
                TextView scoreName;
                // Each section's title entry is added whether or not it has data, so the share
                // list always contains three titles in section order.
                mListScore.add(new SzShareScoreBean(new SzShareScoreBean.TitleBean(R.drawable.icon_share_homework, "家庭作业:")));
                // The section shows when any of its five values is non-null and isSend is
                // non-null. Unlike the list sums, isSend does not have to equal 1 here.
                if ((item.getVal1() != null || item.getVal2() != null || item.getVal3() != null || item.getVal4() != null || item.getVal5() != null) && item.getIsSend() != null) {
                    mLlJiatingzuoyeNoData.setVisibility(View.GONE);
                    mLlJiatingzuoyeHasData.setVisibility(View.VISIBLE);
                    if (item.getVal1() != null && item.getIsSend() != null) {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[0];
                        scoreName = view.findViewById(R.id.score_name);
                        // The label comes from the response's score names, falling back to the
                        // placeholder text when getScoreName is null. The sub-row then shows the
                        // own value, the class maximum and the class average, each with two
                        // decimals.
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName1() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal1(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal1(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal1(), 2));
                        // The share item reuses the label just displayed and the own value,
                        // formatted the same way with two decimals.
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal1(), 2))));
                    } else {
                        // A null value hides only its own sub-row, so the section shows just the
                        // categories that have values.
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.GONE);
                    }
                    if (item.getVal2() != null && item.getIsSend() != null) {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[1];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName2() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal2(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal2(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal2(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal2(), 2))));
                    } else {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.GONE);
                    }
                    if (item.getVal3() != null && item.getIsSend() != null) {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[2];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName3() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal3(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal3(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal3(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal3(), 2))));
                    } else {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.GONE);
                    }
                    if (item.getVal4() != null && item.getIsSend() != null) {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[3];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName4() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal4(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal4(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal4(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal4(), 2))));
                    } else {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.GONE);
                    }
                    if (item.getVal5() != null && item.getIsSend() != null) {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[4];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName5() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal5(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal5(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal5(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal5(), 2))));
                    } else {
                        view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.GONE);
                    }
                    // Hides the divider under the last visible sub-row. If only val1 and val3 are
                    // set, sub_rl3 loses its divider and sub_rl1 keeps its own.
                    if (lastVisibleId != -1) {
                        mLlJiatingzuoyeHasData.findViewById(lastVisibleId).findViewById(R.id.divide_1).setVisibility(View.GONE);
                    }
                } else {
                    // Without values, or with a null isSend, the section shows its no-data layout
                    // and contributes only its title to the share list.
                    mLlJiatingzuoyeNoData.setVisibility(View.VISIBLE);
                    mLlJiatingzuoyeHasData.setVisibility(View.GONE);

                }

                mListScore.add(new SzShareScoreBean(new SzShareScoreBean.TitleBean(R.drawable.icon_share_test, "当堂检测:")));
                // This section follows the same pattern as the first, with val6 to val10, getName6
                // to getName10, and the matching max and average values mapped to sub_rl1 to
                // sub_rl5.
                if ((item.getVal6() != null || item.getVal7() != null || item.getVal8() != null || item.getVal9() != null || item.getVal10() != null) && item.getIsSend() != null) {
                    mLlDangtangjianceNoData.setVisibility(View.GONE);
                    mLlDangtangjianceHasData.setVisibility(View.VISIBLE);
                    if (item.getVal6() != null && item.getIsSend() != null) {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[0];

                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName6() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal6(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal6(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal6(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal6(), 2))));
                    } else {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.GONE);
                    }
                    if (item.getVal7() != null && item.getIsSend() != null) {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[1];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName7() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal7(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal7(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal7(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal7(), 2))));
                    } else {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.GONE);

                    }
                    if (item.getVal8() != null && item.getIsSend() != null) {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[2];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName8() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal8(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal8(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal8(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal8(), 2))));
                    } else {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.GONE);
                    }
                    if (item.getVal9() != null && item.getIsSend() != null) {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[3];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName9() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal9(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal9(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal9(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal9(), 2))));
                    } else {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.GONE);
                    }
                    if (item.getVal10() != null && item.getIsSend() != null) {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[4];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName10() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal10(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal10(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal10(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal10(), 2))));
                    } else {
                        view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.GONE);
                    }
                    // lastVisibleId was reassigned by this section's own visible sub-rows, so the
                    // divider hidden here belongs to this section.
                    if (lastVisibleId != -1) {
                        mLlDangtangjianceHasData.findViewById(lastVisibleId).findViewById(R.id.divide_1).setVisibility(View.GONE);
                    }
                } else {
                    mLlDangtangjianceNoData.setVisibility(View.VISIBLE);
                    mLlDangtangjianceHasData.setVisibility(View.GONE);

                }

                mListScore.add(new SzShareScoreBean(new SzShareScoreBean.TitleBean(R.drawable.icon_share_score, "课堂分数:")));
                // This section follows the same pattern again, with val11 to val15 and names,
                // maxima and averages 11 to 15.
                if ((item.getVal11() != null || item.getVal12() != null || item.getVal13() != null || item.getVal14() != null || item.getVal15() != null) && item.getIsSend() != null) {
                    mLlKetagnfenshuNoData.setVisibility(View.GONE);
                    mLlKetagnfenshuHasData.setVisibility(View.VISIBLE);
                    if (item.getVal11() != null && item.getIsSend() != null) {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[0];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName11() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal11(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal11(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal11(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal11(), 2))));
                    } else {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.GONE);

                    }
                    if (item.getVal12() != null && item.getIsSend() != null) {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[1];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName12() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal12(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal12(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal12(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal12(), 2))));
                    } else {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.GONE);

                    }
                    if (item.getVal13() != null && item.getIsSend() != null) {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[2];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName13() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal13(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal13(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal13(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal13(), 2))));
                    } else {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.GONE);

                    }
                    if (item.getVal14() != null && item.getIsSend() != null) {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[3];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName14() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal14(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal14(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal14(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal14(), 2))));
                    } else {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.GONE);

                    }
                    if (item.getVal15() != null && item.getIsSend() != null) {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.VISIBLE);
                        lastVisibleId = ids[4];
                        scoreName = view.findViewById(R.id.score_name);
                        scoreName.setText(couseFeedbackResponse.getScoreName() != null ? couseFeedbackResponse.getScoreName().getName15() : "类别名称");
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(item.getVal15(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getMaxVal15(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(couseFeedbackResponse.getTotal().getAvgVal15(), 2));
                        mListScore.add(new SzShareScoreBean(new SzShareScoreBean.ItemBean(scoreName.getText().toString(), getFormatDouble(item.getVal15(), 2))));
                    } else {
                        view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.GONE);


                    }
                    if (lastVisibleId != -1) {
                        mLlKetagnfenshuHasData.findViewById(lastVisibleId).findViewById(R.id.divide_1).setVisibility(View.GONE);
                    }

                } else {
                    mLlKetagnfenshuNoData.setVisibility(View.VISIBLE);
                    mLlKetagnfenshuHasData.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Rebuilds the visible ranking rows with the own rows first. When collapsed, others come only
     * from list positions 0 to 4: own at index 7 in ten rows gives own plus indices 0 to 4, six
     * rows in all. Own at index 2 gives five rows.
     */
    private void customNotifyDataSetChange(CouseFeedbackResponse couseFeedbackResponse) {
        // A null response or list leaves the current rows untouched.
        if (couseFeedbackResponse == null || couseFeedbackResponse.getList() == null) {
            return;
        }
        mCourseStudyBeans.clear();
        if (expand) {
            for (int i = 0; i < couseFeedbackResponse.getList().size(); i++) {
                if (studentCode.equalsIgnoreCase(couseFeedbackResponse.getList().get(i).getStudentCode())) {
                    mCourseStudyBeans.add(couseFeedbackResponse.getList().get(i));
                }
            }
            // When expanded, every other student follows in the server's order, so the full class
            // appears with the own row moved to the top.
            for (int i = 0; i < couseFeedbackResponse.getList().size(); i++) {
                if (!studentCode.equalsIgnoreCase(couseFeedbackResponse.getList().get(i).getStudentCode())) {
                    mCourseStudyBeans.add(couseFeedbackResponse.getList().get(i));
                }
            }
        } else {
            for (int i = 0; i < couseFeedbackResponse.getList().size(); i++) {
                if (studentCode.equalsIgnoreCase(couseFeedbackResponse.getList().get(i).getStudentCode())) {
                    mCourseStudyBeans.add(couseFeedbackResponse.getList().get(i));
                }
            }
            for (int i = 0; i < couseFeedbackResponse.getList().size() && i < 5; i++) {
                if (!studentCode.equalsIgnoreCase(couseFeedbackResponse.getList().get(i).getStudentCode())) {
                    mCourseStudyBeans.add(couseFeedbackResponse.getList().get(i));
                }
            }
        }
        // Rows are added in place to the adapter's list, so this notification is what makes them
        // appear.
        mStudyBeanCommonAdapter.notifyDataSetChanged();

    }


    /**
     * Opens a bottom sheet with the six share targets in a three-column grid. The peek height is
     * 40% of the display height, so a 2000 px display gives 800 px. The chosen entry shares the
     * screenshot at path.
     */
    public void showDialog2(final String path) {
        mShareList.clear();

        for (int i = 0; i < nameArray.length; i++) {
            ShareInfoBean bean = new ShareInfoBean();
            bean.setName(nameArray[i]);
            bean.setPhoto(nameArrayImgs[i]);
            // Every entry gets an empty key. The click handler dispatches on position, not on the
            // key.
            bean.setKey("");
            mShareList.add(bean);
        }

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int height = display.getHeight();
        int peekHeight = (int) (height * 0.4);
        mShareDialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_share_bottom, null);
        RecyclerView rvHead = (RecyclerView) view.findViewById(R.id.rv);
        TextView cancel = view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        MyAdapter1 myAdapter = new MyAdapter1(getActivity(), mShareList);
        rvHead.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rvHead.setAdapter(myAdapter);

        // The dialog is given its content and shown first, because BottomSheetBehavior.from needs
        // the sheet container that now holds the inflated view.
        mShareDialog.setContentView(view);
        mShareDialog.show();
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setPeekHeight(peekHeight);
        myAdapter.setOnItemClickListener(new MyAdapter1.ItemClickListener() {
            @Override
            public void onItemClick(int position, ShareInfoBean item) {
                // Position 0 sends the screenshot path to CommunicationActivity with request_tag
                // 1101. Positions 1 to 5 record a platform name in mPlatform, which showShare and
                // the callbacks read.
                switch (position) {
                    case 0:
                        Intent it = new Intent(getActivity(), CommunicationActivity.class);
                        it.putExtra("path", path);
                        it.putExtra("request_tag", 1101);
                        startActivity(it);
                        break;
                    case 1:
                        mPlatform = Wechat.NAME;
                        showShare(path);

                        break;
                    case 2:
                        mPlatform = WechatMoments.NAME;
                        showShare(path);

                        break;
                    case 3:
                        mPlatform = WechatFavorite.NAME;
                        showShare(path);

                        break;
                    case 4:
                        mPlatform = QQ.NAME;
                        showShare(path);

                        break;
                    case 5:
                        mPlatform = QZone.NAME;
                        showShare(path);
                        break;

                }
            }
        });
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any drag is answered by forcing the collapsed state, so the sheet stays at its
                // peek height. It closes only through the cancel view or a completed share.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

        });
    }

    /**
     * Runs on the main thread for events posted with the wx_share tag. 0 counts as success and
     * runs the share callback. -2 toasts a cancel and -4 toasts a failure. Any other code is only
     * logged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "wx_share")
    public void recevieWxShare(int errCode) {
        switch (errCode) {
            case 0:
                // A favourite target gets its own success message. Every other platform gets the
                // generic share message.
                if (WechatFavorite.NAME.equals(mPlatform)) {
                    ToastUtils.show("收藏成功");
                } else {
                    ToastUtils.show("分享成功");
                }
                ShareCallBackRequest();
                break;
            case -2:
                ToastUtils.show("取消分享");
                break;
            case -4:
                ToastUtils.show("分享失败");
                break;
            default:
                Log.i("savedInstanceState", "发送返回breakbreakbreak");
                break;
        }

    }


    /**
     * Shares only the screenshot image. It targets mPlatform when that is set and disables SSO
     * during authorisation. The callbacks show the matching toasts, and only completion runs
     * ShareCallBackRequest.
     */
    private void showShare(String path) {

        OnekeyShare oks = new OnekeyShare();
        if (mPlatform != null) {
            oks.setPlatform(mPlatform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(path);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (WechatFavorite.NAME.equals(mPlatform)) {
                    ToastUtils.show("收藏成功");
                } else {
                    ToastUtils.show("分享成功");
                }
                ShareCallBackRequest();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.show("分享失败");

            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show("取消分享");
            }
        });
        oks.show(getActivity());
    }

    /**
     * Closes both share dialogs and records the share. The callback template's placeholders become
     * student code, student id, courseId, student name, today's yyyyMMdd date, app key and
     * classCount. The query pairs are merged into shareParams' map, which is posted as JSON.
     */
    public void ShareCallBackRequest() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog = null;
        }
        if (mScoreDialog != null) {
            mScoreDialog.dismiss();
            mScoreDialog = null;
        }
        // With "...?code=<1>&lesson=<9>", student S01 and classCount 3, the map gains code=S01 and
        // lesson=3. A key that is already present gets the new value.
        String callBackUrl;
        if (shareParams != null) {
            callBackUrl = shareParams.getShareCallbackField();
            if (callBackUrl.contains("<1>")) {
                callBackUrl = callBackUrl.replace("<1>", SkyApplication.getInstance().getLoginStudent().getStudentCode());
            }
            if (shareParams.getShareCallbackField().contains("<2>")) {
                callBackUrl = callBackUrl.replace("<2>", String.valueOf(SkyApplication.getInstance().getLoginStudent().getStudentId()));
            }
            if (shareParams.getShareCallbackField().contains("<4>")) {
                callBackUrl = callBackUrl.replace("<4>", String.valueOf(courseId));
            }
            if (shareParams.getShareCallbackField().contains("<5>")) {
                callBackUrl = callBackUrl.replace("<5>", SkyApplication.getInstance().getLoginStudent().getStudentName());
            }
            if (shareParams.getShareCallbackField().contains("<6>")) {
                callBackUrl = callBackUrl.replace("<6>", TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")));
            }
            if (shareParams.getShareCallbackField().contains("<8>")) {
                callBackUrl = callBackUrl.replace("<8>", String.valueOf(shareParams.getAppKey()));
            }
            if (shareParams.getShareCallbackField().contains("<9>")) {
                callBackUrl = callBackUrl.replace("<9>", String.valueOf(classCount));
            }
            // Only the text between the first and second "?" is read as the query. Pairs that do
            // not split into exactly two parts on "=" are skipped, so "k=v=w" is ignored.
            String[] split = callBackUrl.split("\\?");
            if (split != null && split.length >= 2) {
                split = split[1].split("&");
                if (split != null && split.length > 0) {
                    for (String s : split) {
                        String[] split1 = s.split("=");
                        if (split1 != null && split1.length == 2) {
                            shareParams.getShareParams().put(split1[0], split1[1]);
                        }
                    }
                }
            }
            // The record is sent on the io scheduler and observed on the main thread. The empty
            // CustomObserver subclass adds no handling of its own for the result.
            RestUtils.getInstance().create(HttpService.class).shareRecord(String.valueOf(shareParams.getAppKey()), (GsonUtils.toJson(shareParams.getShareParams())))
                    .unsubscribeOn(Schedulers.io())//取消订阅于io线程
                    .observeOn(AndroidSchedulers.mainThread())//观察者处理于主线程
                    .subscribeOn(Schedulers.io())//被观察者执行于io线程
                    .subscribe(new CustomObserver<ResponseBody>() {});

        }

    }

    @Override
    public void setScore(ResponseBody response) {
        try {
            // The list is collapsed before parsing, so every new response starts with the short
            // view. The arrow is updated after parsing to match.
            expand = false;
            // The body bytes are decoded with the platform default charset, which is UTF-8 on
            // Android, before being parsed as text.
            parseResponse(new String(response.bytes()));
            updateArrow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request does nothing, so the screen keeps showing whatever the previous response
     * produced.
     */
    @Override
    public void onError(Throwable throwable) {

    }
}
