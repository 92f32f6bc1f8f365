/*
 * Shows one student's feedback for one lesson. It fetches a score page from the server for the
 * student, course and lesson held in studentCode, courseId and classCount, then fills a class
 * ranking list, the student's own three score blocks and several text sections. onCreateView
 * resolves the student, and initViews builds the ranking adapter before getDataFromServer runs,
 * because the parsing that follows a reply refreshes that adapter. Each reply reaches
 * parseResponse on the main thread, and parseResponse calls updatePersonScore and
 * customNotifyDataSetChange. The course picker, the lesson picker, the student switch and the
 * expand toggle change the shared fields, then either reload from the server or refilter the list
 * in mCourseStudyBeans.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpMmService;
import com.dradevia.genearch.dialog.ShareDialog;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.config.Router;
import com.dradevia.genearchDev.config.ServerConfig;
import com.dradevia.genearchDev.data.AppButtonCacheManager;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.ListViewDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Fragment whose view is built in onCreateView from fragment_course_feed. ButterKnife fills the
 * annotated fields during that call, so none of them may be touched before it.
 */
public class CourseFeedbackFragment extends BaseFragment {

    private static final String TAG = "CourseFeedbackFragment";
    /**
     * The three no_data, has_data and all_no_data label triples are subject headings.
     * parseResponse rewrites them only when the course name starts with "BF" or "SF"; for any
     * other prefix they keep whatever text they already have.
     */
    @BindView(R.id.no_data_project1)
    TextView noDataProject1;
    @BindView(R.id.no_data_project2)
    TextView noDataProject2;
    @BindView(R.id.no_data_project3)
    TextView noDataProject3;
    @BindView(R.id.has_data_project1)
    TextView hasDataProject1;
    @BindView(R.id.has_data_project2)
    TextView hasDataProject2;
    @BindView(R.id.has_data_project3)
    TextView hasDataProject3;
    @BindView(R.id.all_no_data_project1)
    TextView allNoDataProject1;
    @BindView(R.id.all_no_data_project2)
    TextView allNoDataProject2;
    @BindView(R.id.all_no_data_project3)
    TextView allNoDataProject3;
    private Unbinder bind;
    private ImageView mIvShare;
    /**
     * Null when the application returns no share info for the course-feedback key. The share icon
     * is then hidden, and the click listener checks for null again before calling show.
     */
    private ShareDialog mShareDialog;

    @Override
    protected View onCreateView() {
        // Inflated without a parent, so the layout is attached only by the fragment machinery that
        // receives the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_course_feed, null);
        bind = ButterKnife.bind(this, view);
        mIvShare = (ImageView) view.findViewById(R.id.iv_share);
        //获取分享信息
        mShareDialog = SkyApplication.getInstance().getShareInfo(getActivity(), Router.KEY_COURSE_FEED_BACK);
        // The icon's visibility is decided once, here; a share dialog that becomes available later
        // does not reveal it.
        mIvShare.setVisibility(mShareDialog == null ? View.GONE : View.VISIBLE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareDialog != null) {
                    mShareDialog.show();
                }
            }
        });

        // getArguments() must return a bundle, so the fragment has to be created with arguments
        // even when they carry no studentCode.
        studentCode = getArguments().getString("studentCode");
        if (TextUtils.isEmpty(studentCode)) {
            try {
                // Falls back to the logged-in student. Any exception here, for example from a
                // missing login student, is only printed and leaves studentCode empty, which the
                // next check handles.
                studentCode = SkyApplication.getInstance().getLoginStudent().getStudentCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // May set params to null when the argument is absent; getDataFromServer checks for null
        // before comparing it.
        params = getArguments().getString("params");


        if (TextUtils.isEmpty(studentCode)) {//未找到学生编号，直接返回
            // Returning before initViews means the adapter is never created and no request is
            // sent, so no method that needs loaded data can run in this case.
            popBackStack();
            return view;
        }
        // initViews has to run before getDataFromServer because parseResponse and
        // customNotifyDataSetChange call notifyDataSetChanged on mStudyBeanCommonAdapter, which
        // initViews creates.
        initViews();
        getDataFromServer();
        //判断是否有多个孩子，如果多于一个，那么切换按钮显示，否则不显示
        if (SkyApplication.getInstance().getLoginUser().getStudentList() != null) {
            // With two or more children the avatar acts as the student switch. When the student
            // list is null, the avatar keeps the visibility set in the layout.
            if (SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1) {
                navigationbarLeftAvatar.setVisibility(View.VISIBLE);
            } else {
                navigationbarLeftAvatar.setVisibility(View.GONE);
            }
        }
        return view;
    }


    @Override
    protected void initViews() {
        // The avatar and the title use the logged-in student from the application, not the
        // studentCode taken from the arguments. A null or failing photo falls back to default_pic
        // through the error and placeholder options.
        Glide.with(getActivity()).load(SkyApplication.getInstance().getLoginStudent().getPhoto())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.default_pic)
                        .placeholder(R.drawable.default_pic))
                .into(navigationbarLeftAvatar);

        try {
            // Any exception, such as a missing login student, is printed and the title keeps its
            // layout text.
            navigationbarText.setText(SkyApplication.getInstance().getLoginStudent().getStudentName() + "的学情反馈");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter renders mCourseStudyBeans. That field is never reassigned:
        // customNotifyDataSetChange clears and refills the same list, then calls
        // notifyDataSetChanged.
        mStudyBeanCommonAdapter = new CommonAdapter<CouseFeedbackResponse.CourseStudyBean>(getContext(), R.layout.list_item_course_study_state, mCourseStudyBeans) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, CouseFeedbackResponse.CourseStudyBean bean, final int i) {

                boolean isCurrentStudent = false;
                try {
                    //判断该行是否是当前学生
                    isCurrentStudent = studentCode.equalsIgnoreCase(bean.getStudentCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Only a non-null 1 counts as sent. A null or any other value makes the three
                // group sums show "---" even when scores exist.
                boolean isSend = (bean.getIsSend() != null && bean.getIsSend() == 1);

                // Names are shown for the current student and for ranks 1 to 3, and every other
                // row shows its student code instead. For example, a row ranked 5 that is not the
                // current student shows its code, while the current student ranked 12 shows the
                // name.
                holder.setText(R.id.tv_1, isCurrentStudent || bean.getRanking() <= 3 ? bean.getStudentName() : bean.getStudentCode());

                // The total score is shown with one decimal, and the ranking is shown as a plain
                // integer.
                holder.setText(R.id.tv_5, getFormatDouble(bean.getScore(), 1));
                holder.setText(R.id.tv_6, bean.getRanking() + "");


                // Values 1 to 5 form the first group, shown in tv_2. "---" appears when all five
                // are null; otherwise the sum of the non-null ones appears, but only once the row
                // is sent.
                boolean shouldDisplayIt = bean.getVal1() != null || bean.getVal2() != null || bean.getVal3() != null || bean.getVal4() != null || bean.getVal5() != null;
                if (!shouldDisplayIt) {
                    holder.setText(R.id.tv_2, "---");

                } else {//其中有值时，已发送则显示它们的和
                    // addDoubles keeps the fractions, so 8.6 and 7.7 are shown as "16.3".
                    holder.setText(R.id.tv_2, isSend ? (getFormatDouble(addDoubles(bean.getVal1(), bean.getVal2(), bean.getVal3(), bean.getVal4(), bean.getVal5()), 1) + "") : "---");

                }
                // Values 6 to 10 form the second group, shown in tv_3, under the same rules as the
                // first group.
                shouldDisplayIt = bean.getVal6() != null || bean.getVal7() != null || bean.getVal8() != null || bean.getVal9() != null || bean.getVal10() != null;
                if (!shouldDisplayIt) {
                    holder.setText(R.id.tv_3, "---");

                } else {//其中有值时，已发送则显示它们的和
                    holder.setText(R.id.tv_3, isSend ? (getFormatDouble(addDoubles(bean.getVal6(), bean.getVal7(), bean.getVal8(), bean.getVal9(), bean.getVal10()), 1) + "") : "---");

                }

                // Values 11 to 15 form the third group, shown in tv_4, under the same rules.
                shouldDisplayIt = bean.getVal11() != null || bean.getVal12() != null || bean.getVal13() != null || bean.getVal14() != null || bean.getVal15() != null;
                if (!shouldDisplayIt) {
                    holder.setText(R.id.tv_4, "---");

                } else {//其中有值时，已发送则显示它们的和
                    holder.setText(R.id.tv_4, isSend ? (getFormatDouble(addDoubles(bean.getVal11(), bean.getVal12(), bean.getVal13(), bean.getVal14(), bean.getVal15()), 1) + "") : "---");

                }


                // The current student's row is drawn in the main blue color in all six columns,
                // and every other row in the standard dark text color, so the highlight follows
                // isCurrentStudent rather than row position.
                int selectColor = getContext().getResources().getColor(R.color.main_blue_color);
                int unselectColor = getContext().getResources().getColor(R.color.text_color_33);
                holder.setTextColor(R.id.tv_1, isCurrentStudent ? selectColor : unselectColor);
                holder.setTextColor(R.id.tv_2, isCurrentStudent ? selectColor : unselectColor);
                holder.setTextColor(R.id.tv_3, isCurrentStudent ? selectColor : unselectColor);
                holder.setTextColor(R.id.tv_4, isCurrentStudent ? selectColor : unselectColor);
                holder.setTextColor(R.id.tv_5, isCurrentStudent ? selectColor : unselectColor);
                holder.setTextColor(R.id.tv_6, isCurrentStudent ? selectColor : unselectColor);

                // Only the final row shows iv_short. Every other row hides it.
                holder.setVisible(R.id.iv_short, i == getItemCount() - 1);


            }
        };
        // Nested scrolling is turned off so the list scrolls together with its enclosing layout
        // instead of on its own.
        mRvClassStatus.setAdapter(mStudyBeanCommonAdapter);
        mRvClassStatus.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvClassStatus.setNestedScrollingEnabled(false);
    }

    /**
     * Formats with a "%.Nf" pattern built from decimalCount, using the default locale. For
     * example, 16.2999 with 1 gives "16.3", and 3.0 with 2 gives "3.00". If formatting throws, the
     * plain String.valueOf text is returned instead.
     */
    private String getFormatDouble(double value, int decimalCount) {
        String result;
        try {
            String temp = "%." + decimalCount + "f";
            result = String.format(temp, value);
        } catch (Exception e) {
            e.printStackTrace();
            result = String.valueOf(value);
        }
        return result;
    }

    /**
     * Sums the values and skips nulls, so the result is 0.0 when every value is null or none are
     * passed. The adapter calls it only after checking that at least one value in the group is
     * non-null.
     */
    private double addDoubles(Double... values) {
        double result = 0;
        for (Double value : values) {
            if (value != null) {
                result += value;
            }
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A single ButterKnife handler for the back arrow, the student switch, the course and lesson
     * pickers, the expand row and the contact button, dispatched on view id.
     */
    @OnClick({R.id.navigationbar_left_avatar, R.id.navigationbar_drawable_left, R.id.tv_time, R.id.tv_course, R.id.ll_expand, R.id.btn_genbu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigationbar_drawable_left:
                popBackStack();
                break;
            case R.id.navigationbar_left_avatar:
                changeStudent();
                break;
            case R.id.tv_time:
                showTimes();
                break;
            case R.id.tv_course:
                showCourse();
                break;
            case R.id.ll_expand:
                // Expanding is ignored until a response with a non-empty student list has been
                // parsed, so the arrow never flips over an empty list.
                if (mCouseFeedbackResponse == null || mCouseFeedbackResponse.getList() == null || mCouseFeedbackResponse.getList().isEmpty()) {
                    return;
                }
                // Only the local list is rebuilt; no request is sent. The next server reply resets
                // expand to false.
                expand = !expand;
                customNotifyDataSetChange(mCouseFeedbackResponse);
                updateArrow();
                break;
            case R.id.btn_genbu:
                try {
                    // contactTeacher returns false when no matching teacher or data is found, and
                    // the toast tells the user that no data exists for the teacher.
                    if (!contactTeacher()) {
                        ToastUtils.show("无该老师数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @BindView(R.id.navigationbar_text)
    TextView navigationbarText;
    @BindView(R.id.navigationbar_drawable_left)
    ImageView navigationbarDrawableLeft;
    @BindView(R.id.navigationbar_left_avatar)
    RoundedImageView navigationbarLeftAvatar;//切换学生按钮，如果只有一个孩子，就隐藏
    @BindView(R.id.nav_bar)
    LinearLayout mNavBar;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.btn_genbu)
    Button mBtnGenbu;
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_bottom_title_3)
    TextView mTvBottomTitle3;

    @BindView(R.id.tv_bottom_1)
    TextView mTvBottom1;//内容进度或本课小结
    @BindView(R.id.tv_bottom_1title)
    TextView mTvBottomTitle1;//内容进度或本课小结
    @BindView(R.id.tv_bottom_2)
    TextView mTvBottom2;
    @BindView(R.id.tv_bottom_3)
    TextView mTvBottom3;

    /**
     * Created in initViews. It stays null when onCreateView returns early for a missing student
     * code.
     */
    CommonAdapter<CouseFeedbackResponse.CourseStudyBean> mStudyBeanCommonAdapter;
    @BindView(R.id.rv_class_status)
    RecyclerView mRvClassStatus;
    @BindView(R.id.ll_expand)
    LinearLayout mTvExpand;

    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.ll_all_has_data)//所有课程都有值的布局
    LinearLayout mLlAllHasData;
    @BindView(R.id.ll_all_no_data)//所有课程都没有值的布局
    LinearLayout mLlAllNoData;
    @BindView(R.id.iv_expand)//展开
    ImageView mIvExpand;
    @BindView(R.id.tv_pinggu1)//评估1
    TextView mTvPinggu1;
    @BindView(R.id.tv_pinggu2)//评估2
    TextView mTvPinggu2;


    @BindView(R.id.ll_jiatingzuoye_has_data)//家庭作业有数据的布局
    LinearLayout mLlJiatingzuoyeHasData;
    @BindView(R.id.ll_jiatingzuoye_no_data)//家庭作业没有数据的布局
    LinearLayout mLlJiatingzuoyeNoData;
    @BindView(R.id.ll_dangtangjiance_has_data)//随堂课堂检测有数据的布局
    LinearLayout mLlDangtangjianceHasData;
    @BindView(R.id.ll_dangtangjiance_no_data)//随堂课堂检测没有数据的布局
    LinearLayout mLlDangtangjianceNoData;
    @BindView(R.id.ll_ketagnfenshu_has_data)//课堂得分有数据的布局
    LinearLayout mLlKetagnfenshuHasData;
    @BindView(R.id.ll_ketagnfenshu_no_data)//课堂得分没有数据的布局
    LinearLayout mLlKetagnfenshuNoData;


    private String studentCode;//当前学生编号
    /**
     * Zero means no course was chosen, so getDataFromServer leaves the parameter out. After each
     * successful parse it holds the course id from the response.
     */
    private int courseId;
    /**
     * Zero means no lesson was chosen and the parameter is left out. parseResponse replaces it
     * with the lesson number in the reply, and switching course or student resets it to 0.
     */
    private int classCount;
    /**
     * Last parsed reply. It is null before the first reply and after a refusal message, and the
     * pickers, the expand toggle and contactTeacher all stop early while it is null.
     */
    private CouseFeedbackResponse mCouseFeedbackResponse;

    private boolean expand = false;//是否展开
    /**
     * Rows shown by the ranking adapter, always filled by customNotifyDataSetChange and cleared on
     * a refusal in parseResponse.
     */
    List<CouseFeedbackResponse.CourseStudyBean> mCourseStudyBeans = new ArrayList<>();


    /**
     * Lets the user pick another child. On success it points the whole screen at the new student
     * and reloads; on failure nothing changes.
     */
    private void changeStudent() {

        ListViewDialog dialog = new ListViewDialog(getActivity());
        dialog.setOnItemClickListener(new ListViewDialog.OnItemClickListener() {
            @Override
            public void itemClicked(final Student student) {
                SkyApplication.getInstance().setCurrentStudent(student, new ActionSkyLoginTask.ChangeStudentCallback() {
                    @Override
                    public void onChangeSuccess(Student student) {
                        Glide.with(getActivity()).load(student.getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.drawable.default_pic)
                                .placeholder(R.drawable.default_pic)).into(navigationbarLeftAvatar);
                        // Switches the application's current student without another request,
                        // since setCurrentStudent has already completed.
                        SkyApplication.getInstance().setCurrentStuNoRequest(student);
                        studentCode = student.getStudentCode();
                        // Both are reset to 0 so the next request leaves out the old course and
                        // lesson and the server chooses them for the new student.
                        classCount = 0;
                        courseId = 0;
                        navigationbarText.setText(student.getStudentName() + "的学情反馈");
                        getDataFromServer();
                        // Broadcasts the integer 1 tagged "ADD_STUDENT_SUCCESS" so subscribers
                        // elsewhere can react to the student change.
                        EventBus.getDefault().post(1, "ADD_STUDENT_SUCCESS");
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
     * Shows the up arrow while the list is expanded and the down arrow while it is collapsed. It
     * is called after each toggle and after each reply.
     */
    private void updateArrow() {
        if (expand) {
            mIvExpand.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_up));
        } else {
            mIvExpand.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_down));
        }
    }

    /**
     * Opens a chat with the teacher of the loaded course and returns true once the activity is
     * started. It returns false when no response is loaded, when contacts or the teacher list is
     * null, when no teacher matches, or when any exception is thrown.
     */
    private boolean contactTeacher() {
        if (mCouseFeedbackResponse == null) {//从服务器上没有请求到数据
            return false;
        } else {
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

                //环信用户名下划线后的部分与当前课程的oaId匹配的老师
                int size = teacherList.size();
                for (int i = 0; i < size; i++) {
                    String hxusername = teacherList.get(i).getHxusername();

                    if (!TextUtils.isEmpty(hxusername) && hxusername.contains("_")) {
                        // Takes the part after the first underscore. For example, "t_1024" gives
                        // "1024" and matches a course whose oaId is 1024. A name like "t_" splits
                        // into one part, so the index lookup throws and the catch returns false.
                        String courseid = hxusername.split("_")[1];
                        // Runs for every teacher with an underscore, so a null course in the
                        // response throws here and also ends in false.
                        String courseid2 = mCouseFeedbackResponse.getCourse().getOaId() + "";
                        if (courseid.equalsIgnoreCase(courseid2)) {
                            teacherBean = teacherList.get(i);
                            break;
                        }
                    }

                }

                if (teacherBean == null) {
                    return false;
                }

                String id = teacherBean.getHxusername();
                String nickName = teacherBean.getTeacherName();

                // Chat type 1 together with the teacher's chat user name and display name are the
                // extras ChatActivity receives.
                intent.putExtra("chatType", 1);

                intent.putExtra("userId", id);
                intent.putExtra("userNickName", nickName);
                getContext().startActivity(intent);

            } catch (Exception e) {
                // Every failure, including a failed startActivity, is reported as "no teacher
                // data" by the caller.
                return false;
            }

        }
        return true;
    }

    private void gotoGenbu() {
        AppButtonBean buttonBeanByKey = AppButtonCacheManager.getInstance().getButtonBeanByKey(Router.KEY_1005);
        if (buttonBeanByKey == null) {
            ToastUtils.show("该功能暂未实现，敬请期待");
            return;
        }
        Router.doJump(getContext(), buttonBeanByKey);
    }

    /*
     * 选择课程
     * */
    private void showCourse() {
        // Without a loaded response there is no course list to offer, so the picker does not open.
        if (mCouseFeedbackResponse == null) {
            return;
        }

        BaseAdapter mBaseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Assumes getCour() is non-null once a response is loaded, unlike the lesson
                // picker, which checks its list for null.
                return mCouseFeedbackResponse.getCour().size();
            }

            @Override
            public CouseFeedbackResponse.CourBean getItem(int i) {
                return mCouseFeedbackResponse.getCour().get(i);
            }

            @Override
            public long getItemId(int i) {
                // Item ids are not used; clicks are resolved by position.
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder mViewHolder;
                // Reuses the recycled row view and its holder, so the layout is inflated only when
                // the list has no view to recycle.
                if (view == null) {
                    mViewHolder = new ViewHolder();
                    view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_simple_text, null);
                    mViewHolder.mTextView = view.findViewById(R.id.text1);
                    view.setTag(mViewHolder);
                } else {
                    mViewHolder = (ViewHolder) view.getTag();
                }
                mViewHolder.mTextView.setText(getItem(i).getCourseName());
                return view;
            }

            class ViewHolder {
                TextView mTextView;
            }
        };


        MyQMUIListPopup myQMUIListPopup = new MyQMUIListPopup(getContext(), 1,
                mBaseAdapter);
        // The popup is as wide as the course label and 300 dp tall, and it is anchored to the
        // label below.
        myQMUIListPopup.create(mTvCourse.getWidth(), ScreenUtils.dip2px(getContext(), 300), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mCouseFeedbackResponse == null) {
                    return;
                }

                CouseFeedbackResponse.CourBean courseBean = mCouseFeedbackResponse.getCour().get(i);
                // Picking a different course clears the lesson so the server chooses one for that
                // course. Picking the same course keeps the current lesson.
                if (courseBean.getCourseId() != courseId) {
                    classCount = 0;
                }
                courseId = courseBean.getCourseId();
                mTvCourse.setText(courseBean.getCourseName());
                myQMUIListPopup.dismiss();
                // Reloads with the new courseId. The course label is set at once, and the reply
                // then overwrites it with the course name from the server.
                getDataFromServer();

            }
        });
        myQMUIListPopup.show(mTvCourse);
    }

    /*
     * 选择课次
     * */
    private void showTimes() {
        // Like the course picker, the lesson list comes only from the last response.
        if (mCouseFeedbackResponse == null) {
            return;
        }

        BaseAdapter mBaseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null lesson list shows an empty popup instead of failing.
                return mCouseFeedbackResponse.getClassCountList() == null ? 0 : mCouseFeedbackResponse.getClassCountList().size();
            }

            @Override
            public CouseFeedbackResponse.ClassCountListBean getItem(int i) {
                return mCouseFeedbackResponse.getClassCountList() == null ? null : mCouseFeedbackResponse.getClassCountList().get(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder mViewHolder;
                if (view == null) {
                    mViewHolder = new ViewHolder();
                    view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_simple_text, null);
                    mViewHolder.mTextView = view.findViewById(R.id.text1);
                    view.setTag(mViewHolder);
                } else {
                    mViewHolder = (ViewHolder) view.getTag();
                }

                // Shown as "第N节课", where N is the lesson number, matching the label set in
                // parseResponse.
                mViewHolder.mTextView.setText("第" + getItem(i).getClassCount() + "节课");
                return view;
            }

            class ViewHolder {
                TextView mTextView;
            }
        };


        MyQMUIListPopup myQMUIListPopup = new MyQMUIListPopup(getContext(), 1,
                mBaseAdapter);
        myQMUIListPopup.create(mTvTime.getWidth(), ScreenUtils.dip2px(getContext(), 300), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mCouseFeedbackResponse == null) {
                    return;
                }

                CouseFeedbackResponse.ClassCountListBean classCountListBean = mCouseFeedbackResponse.getClassCountList().get(i);
                // The course stays the same; only the lesson number changes before the reload.
                classCount = classCountListBean.getClassCount();
                mTvTime.setText("第" + classCountListBean.getClassCount() + "节课");
                myQMUIListPopup.dismiss();
                getDataFromServer();

            }
        });
        myQMUIListPopup.show(mTvTime);
    }

    /**
     * Defaults to "0" but is overwritten in onCreateView by the "params" argument, and only the
     * value "1", case-insensitively, selects the other endpoint.
     */
    private String params = "0";  // 为"1"时请求appIndex1接口

    /**
     * Builds the request URL from the shared fields and sends it. Every reload, including the
     * first one, goes through this method.
     */
    public void getDataFromServer() {
        String urlBuilder = ServerConfig.BASE_MIS_URL + "wx/scores/appIndex.jhtml?studentCode=" + studentCode;

        if (params != null && params.equalsIgnoreCase("1")) {
            urlBuilder = ServerConfig.BASE_MIS_URL + "wx/scores/appIndex1.jhtml?studentCode=" + studentCode;
        }

        // Zero values are skipped. For example, courseId 12 and classCount 0 add only
        // "&courseId=12" after the student code.
        if (courseId != 0) {
            urlBuilder += "&courseId=" + courseId;
        }
        if (classCount != 0) {
            urlBuilder += "&classCount=" + classCount;
        }

        // The request runs on the IO scheduler, and its result is delivered on the main thread,
        // which the view updates in the callbacks need.
        RestUtils.getMmInstance().create(HttpMmService.class).scoresIndex(urlBuilder)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<ResponseBody>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error message as a toast and leaves the previous data on
                        // screen.
                        ToastUtils.show(e.getMessage());
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        closeLoadingDialog();

                        try {
                            // Each new reply starts collapsed, and updateArrow below keeps the
                            // arrow in step with that.
                            expand = false;//新数据默认收起
                            // Parsing errors, including those from reading the body, are caught
                            // here and printed, so a bad reply leaves the screen partly updated
                            // instead of crashing.
                            parseResponse(new String(responseBody.bytes()));
                            updateArrow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * Takes the raw reply text. A reply carrying one of two known refusal messages is shown as a
     * toast and clears the screen; any other reply is parsed with Gson and spread over the course
     * labels, score blocks, ranking list and text sections.
     */
    private void parseResponse(String s) {
        try {
            // All five text fields are cleared first, so any branch below that does not set them
            // leaves them empty instead of keeping the previous lesson's text.
            mTvBottom1.setText("");
            mTvBottom2.setText("");
            mTvBottom3.setText("");
            mTvPinggu1.setText("");
            mTvPinggu2.setText("");

            // The reply is recognized as a refusal by searching the raw text for the message,
            // before any JSON parsing. Such a reply must carry a "message" field, or getString
            // throws and the catch below leaves the screen only partly cleared.
            if (s.contains("还未报名或未上课") || s.contains("该功能目前仅针对英语、数学常规课程开放")) {
                JSONObject jsonObject = new JSONObject(s);
                ToastUtils.show(jsonObject.getString("message"));

                // Clearing the response disables the pickers, the expand toggle and the contact
                // button until a good reply arrives.
                mCouseFeedbackResponse = null;
                mCourseStudyBeans.clear();

                mStudyBeanCommonAdapter.notifyDataSetChanged();
                mTvCourse.setText("");
                mTvTime.setText("");


                mLlAllHasData.setVisibility(View.GONE);
                mLlAllNoData.setVisibility(View.VISIBLE);

                // The contact button is hidden after a refusal and shown again by the next normal
                // reply.
                mBtnGenbu.setVisibility(View.GONE);
            } else {

                mBtnGenbu.setVisibility(View.VISIBLE);

                CouseFeedbackResponse couseFeedbackResponse = new Gson().fromJson(s, CouseFeedbackResponse.class);
                if (couseFeedbackResponse != null) {
                    mCouseFeedbackResponse = couseFeedbackResponse;
                    // The server's course and lesson replace the local choice, so a request sent
                    // with zero values gets the server's defaults stored for the next request.
                    classCount = couseFeedbackResponse.getClassCount();
                    if (couseFeedbackResponse.getCourse() != null) {
                        courseId = couseFeedbackResponse.getCourse().getCourseId();
                        mTvCourse.setText(couseFeedbackResponse.getCourse().getCourseName());
                        // Course names starting with "BF" use the subject headings English, Math
                        // and Chinese, and names starting with "SF" use English, Math and Science.
                        // Any other prefix keeps the current headings.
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


                    // Shows the lesson number from the reply, even if the user picked a different
                    // one.
                    mTvTime.setText("第" + couseFeedbackResponse.getClassCount() + "节课");

                    if (couseFeedbackResponse.getCourse() != null) {
                        mTvTeacherName.setText(couseFeedbackResponse.getCourse().getTeacherName());
                    }


                    updatePersonScore(couseFeedbackResponse);

                    // The second assessment text is shown only when the reply's subject code is
                    // "A01" and the reply is marked sent. A null subject code throws here, and the
                    // outer catch stops the rest of the update.
                    if ("A01".equalsIgnoreCase(couseFeedbackResponse.getSubjectCode().trim()) && couseFeedbackResponse.getIsSend() == 1) {
                        mTvPinggu2.setText(couseFeedbackResponse.getSummary() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getSummary().getSummary())));
                    } else {
                        mTvPinggu2.setText("");
                    }

                    //所有同学的分数状态
                    customNotifyDataSetChange(couseFeedbackResponse);
                    mStudyBeanCommonAdapter.notifyDataSetChanged();


                    //内容进度或本课小结
                    if ("A01".equalsIgnoreCase(couseFeedbackResponse.getSubjectCode().trim())) {
                        mTvBottomTitle1.setText("内容进度");
                        // The section heading depends on the reply's subject code, while the
                        // source of the text depends on the course's own subject code. An "A01"
                        // course uses the content progress, and any other course uses the
                        // summary's math progress.
                        if (couseFeedbackResponse.getCourse() != null && "A01".equalsIgnoreCase(couseFeedbackResponse.getCourse().getSubjectCode().trim())) {
                            if (couseFeedbackResponse.getIsSend() == 1) {
                                mTvBottom1.setText(couseFeedbackResponse.getContent() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getContent().getContentProcess())));
                            } else {
                                mTvBottom1.setText("");
                            }

                        } else {
                            if (couseFeedbackResponse.getIsSend() == 1) {
                                mTvBottom1.setText(couseFeedbackResponse.getSummary() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getSummary().getMathContentProcess())));
                            } else {
                                mTvBottom1.setText("");

                            }

                        }
                    } else {
                        // Replies with other subject codes show the lesson summary under this
                        // heading, again only when the reply is sent.
                        mTvBottomTitle1.setText("本课小结");
                        if (couseFeedbackResponse.getIsSend() == 1) {
                            mTvBottom1.setText(couseFeedbackResponse.getSummary() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getSummary().getSummary())));
                        } else {
                            mTvBottom1.setText("");
                        }

                    }


                    //书面作业或家庭作业
                    if (couseFeedbackResponse.getCourse() != null && "A01".equalsIgnoreCase(couseFeedbackResponse.getCourse().getSubjectCode().trim())) {
                        // For an "A01" course, the second section shows the content's seat work;
                        // otherwise it shows the summary's math seat work. Both depend on the
                        // reply being sent.
                        if (couseFeedbackResponse.getIsSend() == 1) {
                            mTvBottom2.setText(couseFeedbackResponse.getContent() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getContent().getSeatWork())));
                        } else {
                            mTvBottom2.setText("");
                        }

                    } else {
                        if (couseFeedbackResponse.getIsSend() == 1) {
                            mTvBottom2.setText(couseFeedbackResponse.getSummary() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getSummary().getMathSeatWork())));
                        } else {
                            mTvBottom2.setText("");

                        }

                    }


                    // The third section has text only for replies whose subject code is "A01" and
                    // that are sent; every other case leaves it empty.
                    if ("A01".equalsIgnoreCase(couseFeedbackResponse.getSubjectCode().trim())) {
                        if (couseFeedbackResponse.getIsSend() == 1) {
                            mTvBottom3.setText(couseFeedbackResponse.getSummary() == null ? "" : Html.fromHtml(replace(couseFeedbackResponse.getSummary().getAddWork())));
                        } else {
                            mTvBottom3.setText("");
                        }


                    } else {
                        mTvBottom3.setText("");
                    }


                }
            }
        } catch (Exception e) {
            // Any failure ends the update where it happened; views not yet reached keep the state
            // from the clearing step or from the previous reply.
            e.printStackTrace();

        }

    }

    /**
     * Prepares server text for Html.fromHtml. Empty or null text gives "". Text that already
     * contains "<br>" is returned unchanged. Otherwise "<p>" is removed, "</p>" becomes "<br>" and
     * newlines become "<br>".
     */
    public String replace(String original) {
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        // Text that already contains "<br>" is assumed to be formatted, so no newline in it is
        // converted, even one that appears outside the tags.
        if (original.contains("<br>")) {
            return original;
        }
        // For example, "<p>a</p><p>b</p>" becomes "a<br>b<br>" and "x\ny" becomes "x<br>y".
        // Without this, Html.fromHtml would turn the raw newlines into spaces.
        return original.replace("<p>", "").replace("</p>", "<br>").replace("\n", "<br>");
    }


    /**
     * Shows the all-data or all-no-data layout depending on whether the reply lists any students,
     * then fills the comment and three score blocks from the current student's entry. Each block
     * has five rows that pair the student's value with the class maximum and average from
     * getTotal.
     */
    private void updatePersonScore(CouseFeedbackResponse bean) {
        if (bean.getList() != null && !bean.getList().isEmpty()) {
            mLlAllHasData.setVisibility(View.VISIBLE);
            mLlAllNoData.setVisibility(View.GONE);
        } else {
            mLlAllHasData.setVisibility(View.GONE);
            mLlAllNoData.setVisibility(View.VISIBLE);
            return;
        }
        //个人分数状态，找到当前学生对应的数据
        for (int i = 0; i < bean.getList().size(); i++) {

            if (TextUtils.isEmpty(bean.getList().get(i).getStudentCode())) {
                continue;
            }

            // The loop does not stop at a match, so when several entries share the code, each one
            // overwrites the views and the last one wins. Entries with an empty code are skipped.
            if (bean.getList().get(i).getStudentCode().equalsIgnoreCase(studentCode)) {
                CouseFeedbackResponse.CourseStudyBean courseStudyBean = bean.getList().get(i);
                // The comment is shown only for a non-null 1. It is not cleared here because
                // parseResponse cleared it already.
                if (courseStudyBean.getIsSend() != null && courseStudyBean.getIsSend() == 1) {
                    try {
                        mTvPinggu1.setText(Html.fromHtml(replace(courseStudyBean.getComment())));
                    } catch (Exception e) {
                        mTvPinggu1.setText("");
                        e.printStackTrace();
                    }
                }

                // Dividers in every row of the three blocks are made visible again, because an
                // earlier reply may have hidden the divider of whichever row was last at that
                // time.
                int[] subIds = {R.id.sub_rl1, R.id.sub_rl2, R.id.sub_rl3, R.id.sub_rl4, R.id.sub_rl5};
                for (LinearLayout block : new LinearLayout[]{mLlJiatingzuoyeHasData, mLlDangtangjianceHasData, mLlKetagnfenshuHasData}) {
                    for (int id : subIds) {
                        block.findViewById(id).findViewById(R.id.divide_1).setVisibility(View.VISIBLE);
                    }
                }


//                家庭作业布局
                if ((courseStudyBean.getVal1() == null && courseStudyBean.getVal2() == null && courseStudyBean.getVal3() == null && courseStudyBean.getVal4() == null && courseStudyBean.getVal5() == null) || courseStudyBean.getIsSend() == null) {
                    // The no-data layout is shown when all five values are null or isSend is null.
                    // Unlike the ranking list, any non-null isSend, including 0, lets the values
                    // appear here.
                    mLlJiatingzuoyeNoData.setVisibility(View.VISIBLE);
                    mLlJiatingzuoyeHasData.setVisibility(View.GONE);
                } else {
                    mLlJiatingzuoyeNoData.setVisibility(View.GONE);
                    mLlJiatingzuoyeHasData.setVisibility(View.VISIBLE);
                    // size tracks the 1-based index of the last row shown. For example, with only
                    // values 1 and 3 present, rows 1 and 3 are visible, size ends at 3 and the
                    // divider of sub_rl3 is hidden.
                    int size = 0;

//                          只显示有值的子布局，size记录最后一个显示的位置，用于隐藏它的分割线
                    if (courseStudyBean.getVal1() == null || courseStudyBean.getIsSend() == null) {
                        mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl1).setVisibility(View.GONE);
                    } else {
                        size = 1;
                        View view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName1());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal1(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal1(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal1(), 2));
                    }
                    if (courseStudyBean.getVal2() == null || courseStudyBean.getIsSend() == null) {
                        mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl2).setVisibility(View.GONE);
                    } else {
                        size = 2;
                        View view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName2());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal2(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal2(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal2(), 2));
                    }
                    if (courseStudyBean.getVal3() == null || courseStudyBean.getIsSend() == null) {
                        mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl3).setVisibility(View.GONE);
                    } else {
                        size = 3;
                        View view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName3());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal3(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal3(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal3(), 2));
                    }
                    if (courseStudyBean.getVal4() == null || courseStudyBean.getIsSend() == null) {
                        mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl4).setVisibility(View.GONE);
                    } else {
                        size = 4;
                        View view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName4());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal4(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal4(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal4(), 2));
                    }
                    if (courseStudyBean.getVal5() == null || courseStudyBean.getIsSend() == null) {
                        mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl5).setVisibility(View.GONE);
                    } else {
                        size = 5;
                        View view = mLlJiatingzuoyeHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName5());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal5(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal5(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal5(), 2));
                    }

                    if (size != 0) {
                        // subIds[size - 1] is the id of the last visible row, so only that row
                        // loses its divider. Because the block is visible, at least one value is
                        // non-null, so size is at least 1 here.
                        mLlJiatingzuoyeHasData.findViewById(subIds[size - 1]).findViewById(R.id.divide_1).setVisibility(View.GONE);
                    }
                }

//                课堂检测布局

                if ((courseStudyBean.getVal6() == null && courseStudyBean.getVal7() == null && courseStudyBean.getVal8() == null && courseStudyBean.getVal9() == null && courseStudyBean.getVal10() == null) || courseStudyBean.getIsSend() == null) {
                    // Class test block: values 6 to 10 fill rows 1 to 5, using names 6 to 10 and
                    // the matching maximum and average values, with the same visibility rules as
                    // the homework block.
                    mLlDangtangjianceNoData.setVisibility(View.VISIBLE);
                    mLlDangtangjianceHasData.setVisibility(View.GONE);
                } else {
                    mLlDangtangjianceNoData.setVisibility(View.GONE);
                    mLlDangtangjianceHasData.setVisibility(View.VISIBLE);
                    // size again ends at the position of the last visible row. For example, only
                    // value 10 present gives size 5, and the divider of sub_rl5 is hidden.
                    int size = 0;

//                          只显示有值的子布局，size记录最后一个显示的位置，用于隐藏它的分割线
                    if (courseStudyBean.getVal6() == null || courseStudyBean.getIsSend() == null) {
                        mLlDangtangjianceHasData.findViewById(R.id.sub_rl1).setVisibility(View.GONE);
                    } else {
                        size = 1;
                        View view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName6());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal6(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal6(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal6(), 2));
                    }
                    if (courseStudyBean.getVal7() == null || courseStudyBean.getIsSend() == null) {
                        mLlDangtangjianceHasData.findViewById(R.id.sub_rl2).setVisibility(View.GONE);
                    } else {
                        size = 2;
                        View view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName7());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal7(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal7(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal7(), 2));
                    }
                    if (courseStudyBean.getVal8() == null || courseStudyBean.getIsSend() == null) {
                        mLlDangtangjianceHasData.findViewById(R.id.sub_rl3).setVisibility(View.GONE);
                    } else {
                        size = 3;
                        View view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName8());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal8(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal8(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal8(), 2));
                    }
                    if (courseStudyBean.getVal9() == null || courseStudyBean.getIsSend() == null) {
                        mLlDangtangjianceHasData.findViewById(R.id.sub_rl4).setVisibility(View.GONE);
                    } else {
                        size = 4;
                        View view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName9());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal9(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal9(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal9(), 2));
                    }
                    if (courseStudyBean.getVal10() == null || courseStudyBean.getIsSend() == null) {
                        mLlDangtangjianceHasData.findViewById(R.id.sub_rl5).setVisibility(View.GONE);
                    } else {
                        size = 5;
                        View view = mLlDangtangjianceHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName10());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal10(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal10(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal10(), 2));
                    }

                    if (size != 0) {
                        // Hides the divider of the last visible test row, so nothing is drawn
                        // below the final entry.
                        mLlDangtangjianceHasData.findViewById(subIds[size - 1]).findViewById(R.id.divide_1).setVisibility(View.GONE);
                    }
                }


//                课堂得分布局
                if ((courseStudyBean.getVal11() == null && courseStudyBean.getVal12() == null && courseStudyBean.getVal13() == null && courseStudyBean.getVal14() == null && courseStudyBean.getVal15() == null) || courseStudyBean.getIsSend() == null) {
                    // Class score block: values 11 to 15 fill rows 1 to 5, again with the no-data
                    // layout used when all five are null or isSend is null.
                    mLlKetagnfenshuNoData.setVisibility(View.VISIBLE);
                    mLlKetagnfenshuHasData.setVisibility(View.GONE);
                } else {
                    mLlKetagnfenshuNoData.setVisibility(View.GONE);
                    mLlKetagnfenshuHasData.setVisibility(View.VISIBLE);
                    // For example, values 11 and 12 present and the rest null gives size 2, so the
                    // divider of sub_rl2 is hidden.
                    int size = 0;

//                          只显示有值的子布局，size记录最后一个显示的位置，用于隐藏它的分割线
                    if (courseStudyBean.getVal11() == null || courseStudyBean.getIsSend() == null) {
                        mLlKetagnfenshuHasData.findViewById(R.id.sub_rl1).setVisibility(View.GONE);
                    } else {
                        size = 1;
                        View view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl1);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName11());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal11(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal11(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal11(), 2));
                    }
                    if (courseStudyBean.getVal12() == null || courseStudyBean.getIsSend() == null) {
                        mLlKetagnfenshuHasData.findViewById(R.id.sub_rl2).setVisibility(View.GONE);
                    } else {
                        size = 2;
                        View view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl2);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName12());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal12(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal12(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal12(), 2));
                    }
                    if (courseStudyBean.getVal13() == null || courseStudyBean.getIsSend() == null) {
                        mLlKetagnfenshuHasData.findViewById(R.id.sub_rl3).setVisibility(View.GONE);
                    } else {
                        size = 3;
                        View view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl3);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName13());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal13(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal13(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal13(), 2));
                    }
                    if (courseStudyBean.getVal14() == null || courseStudyBean.getIsSend() == null) {
                        mLlKetagnfenshuHasData.findViewById(R.id.sub_rl4).setVisibility(View.GONE);
                    } else {
                        size = 4;
                        View view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl4);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName14());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal14(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal14(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal14(), 2));
                    }
                    if (courseStudyBean.getVal15() == null || courseStudyBean.getIsSend() == null) {
                        mLlKetagnfenshuHasData.findViewById(R.id.sub_rl5).setVisibility(View.GONE);
                    } else {
                        size = 5;
                        View view = mLlKetagnfenshuHasData.findViewById(R.id.sub_rl5);
                        view.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.score_name)).setText(bean.getScoreName() == null ? "类别名称" : bean.getScoreName().getName15());
                        ((TextView) view.findViewById(R.id.score1)).setText(getFormatDouble(courseStudyBean.getVal15(), 2));
                        ((TextView) view.findViewById(R.id.score2)).setText(getFormatDouble(bean.getTotal().getMaxVal15(), 2));
                        ((TextView) view.findViewById(R.id.score3)).setText(getFormatDouble(bean.getTotal().getAvgVal15(), 2));
                    }

                    if (size != 0) {
                        // Uses the same subIds table as the other blocks, which relies on each
                        // block containing rows with these five ids and a divide_1 child in each.
                        mLlKetagnfenshuHasData.findViewById(subIds[size - 1]).findViewById(R.id.divide_1).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds mCourseStudyBeans from the reply and refreshes the adapter. The current student
     * always comes first, followed either by every other student or only by those among the first
     * five entries. A null reply or list leaves the rows unchanged.
     */
    private void customNotifyDataSetChange(CouseFeedbackResponse bean) {


        if (bean != null && bean.getList() != null) {
            mCourseStudyBeans.clear();
            // Expanded: the current student's entries come first, then every other entry in the
            // server's order.
            if (expand) {
                //当前同学排在第一
                for (int j = 0; j < bean.getList().size(); j++) {
                    // A null code in an entry never equals studentCode, so such entries always
                    // fall into the other-students group.
                    if (studentCode.equalsIgnoreCase(bean.getList().get(j).getStudentCode())) {
                        mCourseStudyBeans.add(bean.getList().get(j));
                    }
                }

                //其余同学按返回的顺序排列
                for (int j = 0; j < bean.getList().size(); j++) {
                    if (!studentCode.equalsIgnoreCase(bean.getList().get(j).getStudentCode())) {
                        mCourseStudyBeans.add(bean.getList().get(j));
                    }
                }

            } else {

                for (int j = 0; j < bean.getList().size(); j++) {
                    if (studentCode.equalsIgnoreCase(bean.getList().get(j).getStudentCode())) {
                        mCourseStudyBeans.add(bean.getList().get(j));
                    }
                }

                // Collapsed: only the first five entries are checked for other students. With
                // eight entries and the current student at index 6, the rows are index 6 followed
                // by 0 to 4, six in all; with the current student at index 2 they are 2, 0, 1, 3
                // and 4, five in all.
                for (int j = 0; j < bean.getList().size() && j < 5; j++) {

                    if (!studentCode.equalsIgnoreCase(bean.getList().get(j).getStudentCode())) {
                        mCourseStudyBeans.add(bean.getList().get(j));
                    }
                }
            }
            // Refreshing here is what lets the expand toggle update the list without a new
            // request.
            mStudyBeanCommonAdapter.notifyDataSetChanged();
        }

    }
}
