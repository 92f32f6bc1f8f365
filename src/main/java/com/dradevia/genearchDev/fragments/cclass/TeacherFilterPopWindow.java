/*
 * Shows a pop-up list of teachers with an alphabet side bar for jumping, and marks the teacher
 * passed in as current. The constructor binds the layout and sets up the window, then loads course
 * data from a per-city config file. Only when that data arrives does it mark the current teacher,
 * build the RecyclerView with its adapter and section decoration, and connect the side bar. Picks
 * are reported through the ContactAdapter listener passed in, and closing the window restores the
 * activity's opacity.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.fragments.cclass.teacher.BrandItemDecoration;
import com.dradevia.genearchDev.fragments.cclass.teacher.ContactAdapter;
import com.dradevia.genearchDev.model.ClassSelectModel;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.TeacherBean;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.dradevia.genearchDev.widget.contacts_recycle.IndexBar;
import com.dradevia.genearchDev.widget.contacts_recycle.SideBar;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师列表选择框
 */

public class TeacherFilterPopWindow extends PopupWindow {

    @BindView(R.id.iv_back_teacher)
    ImageView mIvBackTeacher;
    @BindView(R.id.rl_top_teacher)
    RelativeLayout mRlTopTeacher;
    @BindView(R.id.rv_teacher)
    RecyclerView mRvTeacher;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;

    protected int mScreenWidth;
    protected int mScreenHeight;
    protected Context mContext;
    protected View contentView;
    protected Activity mActivity;
    private LinearLayoutManager layoutManager;
    private ContactAdapter mAdapter;
    private BrandItemDecoration decoration;
    /**
     * Empty until the data arrives; the side bar handler reads it, so taps before then do nothing.
     */
    List<TeacherBean> mTeacherListBeans = new ArrayList<>();
    /**
     * Teacher to show as checked; it may be null, which matches no entry unless TeacherBean's
     * equals says so.
     */
    private TeacherBean current = null;

    public TeacherFilterPopWindow(Context context, TeacherBean teacher, ContactAdapter.OnItemClickedListener onItemClickedListener) {
        super(context);   //构造函数的调用
        mContext = context;
        // The context must be an Activity and, for the lifecycle binding below, also a
        // LifecycleOwner; otherwise the casts throw.
        mActivity = (Activity) mContext;
        current = teacher;

        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_teacher_list_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setAnimationStyle(R.style.AnimationRightFade);
        setOnDismissListener(new PopupDismissListener());

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The config path is built from the selected city, for example city 3 gives
        // "config/base_course_info_3.json". Work runs on io, results arrive on the main thread,
        // and bindToLifecycle ties the subscription to the activity's lifecycle.
        new ClassSelectModel().getCourseTeacher("config/base_course_info_"+ SkyApplication.getInstance().getSelectCity().getCityId() + ".json")
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(AndroidLifecycle.createLifecycleProvider((LifecycleOwner) mActivity)
                        .<BaseResponse<CourseInfo>>bindToLifecycle())
                .subscribe(new CustomObserver<BaseResponse<CourseInfo>>() {
                    @Override
                    public void onNext(BaseResponse<CourseInfo> courseInfoBaseResponse) {
                        super.onNext(courseInfoBaseResponse);
                        // Replaces the list with the loaded teachers, so the side bar handler
                        // searches the loaded data.
                        mTeacherListBeans = courseInfoBaseResponse.getData().getTeacherList();
                        int click = -1;
                        for (int i = 0; i < mTeacherListBeans.size(); i ++) {
                            mTeacherListBeans.get(i).setChecked(false);
                            // Every flag is cleared first. When several entries equal current, the
                            // last one wins, so at most one teacher is checked.
                            if (mTeacherListBeans.get(i).equals(current)) {
                                click = i;
                            }
                        }
                        if(click >= 0) {
                            mTeacherListBeans.get(click).setChecked(true);
                        }
                        mAdapter = new ContactAdapter(mContext);
                        layoutManager = new LinearLayoutManager(mContext);
                        mRvTeacher.setLayoutManager(layoutManager);
                        // The decoration is kept in a field because setDatas is called on it once
                        // the data is in place.
                        mRvTeacher.addItemDecoration(decoration = new BrandItemDecoration(mContext));
                        mRvTeacher.setAdapter(mAdapter);
                        mSideBar.setIndexChangeListener(new SideBar.indexChangeListener() {
                            @Override
                            public void indexChanged(String str) {
                                // Scrolls so the first teacher with the tapped tag sits at the
                                // top; a tag no teacher has leaves the list where it is.
                                if (!TextUtils.isEmpty(str) && mTeacherListBeans.size() > 0) {
                                    for (int i = 0; i < mTeacherListBeans.size(); i++) {
                                        if (str.equals(mTeacherListBeans.get(i).getIndexTag())) {
                                            layoutManager.scrollToPositionWithOffset(i, 0);
                                            return;
                                        }
                                    }
                                }
                            }
                        });
                        // The decoration gets the same list as the adapter, along with the index
                        // letters "#" then A to Z.
                        decoration.setDatas(mTeacherListBeans, "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
                        mAdapter.addAll(mTeacherListBeans);
                        // Without a listener, taps on teachers are not reported anywhere.
                        if (onItemClickedListener != null){
                            mAdapter.setOnItemClickedListener(onItemClickedListener);
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back_teacher)
    public void onViewClicked() {
        // Closing runs PopupDismissListener, which restores the window alpha.
        dismiss();
    }

    /**
     * popWin关闭的事件，主要是为了将背景透明度改回来
     */
    public class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the host activity's whole-window alpha; onDismiss sets it back to 1.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
}
