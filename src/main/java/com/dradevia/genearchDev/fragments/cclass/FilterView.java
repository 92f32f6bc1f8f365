/*
 * Fragment panel that edits a shared FilterModel. It has grids of check boxes for subject, date
 * and time, a school row and a teacher row that open side popups, and two check boxes for the show
 * and recommend flags. The model must be supplied through setFilterModel before the fragment
 * resumes, because onResume builds the adapters from its lists and then copies its values into the
 * widgets. Every check box writes into the model's beans or flags as it changes, so nothing is
 * gathered at confirm time. The confirm button hands the same model object to the Filterable set
 * through setFilterable, which also gives the root view the popups anchor to.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.fragments.cclass.model.CourseDate;
import com.dradevia.genearchDev.fragments.cclass.model.CourseTime;
import com.dradevia.genearchDev.fragments.cclass.teacher.ContactAdapter;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.response.courseInfo.SubjectBean;
import com.dradevia.genearchDev.response.courseInfo.TeacherBean;
import com.dradevia.genearchDev.utils.DeepCloneUtils;
import com.dradevia.genearchDev.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description:过滤视图命令,利用观察者模式表明键次那个发生了过滤动作,以及过滤条件
 */
public class FilterView extends Fragment {
    private static final String TAG = "FilterView";
    //小区存放地
    @BindView(R.id.tv_right_xiaoqu)
    TextView mTvRightXiaoqu;
    //小区选择
    @BindView(R.id.rl_school)
    RelativeLayout mRlSchool;
    //老师
    @BindView(R.id.tv_right_teacher)
    TextView mTvRightTeacher;
    @BindView(R.id.rl_teacher)
    RelativeLayout mRlTeacher;
    //是否包含上课的课程
    @BindView(R.id.cb_isshow)
    CheckBox mCbIsshow;
    @BindView(R.id.cb_Recommend)
    CheckBox mCbRecommend;
    //确定按钮
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    //流式布局存放地
    @BindView(R.id.ll_fl)
    LinearLayout mLlFl;
    @BindView(R.id.rv_subject)
    RecyclerView mRvSubject;
    @BindView(R.id.rv_date)
    RecyclerView mRvDate;
    @BindView(R.id.rv_time)
    RecyclerView mRvTime;
    /**
     * Shared filter state: the grids, check boxes and popups all read from and write into this one
     * object, and confirm passes it on as is.
     */
    private FilterModel mFilterModel;
    private Unbinder mUnbinder;
    private Context mCtx;
    CommonAdapter<SubjectBean> mSubjectCommonAdapter;
    CommonAdapter<CourseDate> mDateCommonAdapter;
    CommonAdapter<CourseTime> mTimeCommonAdapter;
    /**
     * Receives the confirm event and supplies the popup anchor view; confirm is skipped when it is
     * null, but both popup rows need it set because they take their anchor from it.
     */
    private Filterable mFilterable;
    /**
     * Kept as a field so the item listener, which runs on a later click, can reach this popup to
     * dismiss it.
     */
    TeacherFilterPopWindow teacherFilterPopWindow;

    public FilterView() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container for layout parameters but not attached, since the fragment
        // adds the returned view itself; the unbinder is kept so onDestroyView can release the
        // bound fields.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.include_class_right_select_layout, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        mCtx = getContext();
        return inflate;
    }

    /**
     * Rebuilds all three adapters on every resume, so each return to the fragment replaces them
     * with new ones over the model's current lists.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 初始化界面
        initViews();
    }

    /**
     * Needs mFilterModel to be non-null: the adapters are created from its subject, date and time
     * lists before initUIWithFilterModel runs its own null check.
     */
    public void initViews() {
        mSubjectCommonAdapter = new CommonAdapter<SubjectBean>(getContext(), R.layout.list_item_course_filter, mFilterModel.getSubjectListBeans()) {
            @Override
            protected void convert(ViewHolder holder, final SubjectBean bean, int position) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getSubjectName());
                CheckBox checkBox = holder.getView(R.id.cb_item);
                // The recycled row's listener is dropped before setChecked and a new one is set,
                // so the box writes only to the bean now shown.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                        bean.setChecked(b);
                    }
                });
            }
        };
        mRvSubject.setAdapter(mSubjectCommonAdapter);
        // Three check boxes per row, all using the same item layout.
        mRvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Nested scrolling is off so the grid moves with the enclosing layout instead of scrolling
        // on its own.
        mRvSubject.setNestedScrollingEnabled(false);

        // Dates follow the subject grid's rebinding pattern, writing each tick straight into the
        // CourseDate's checked flag.
        mDateCommonAdapter = new CommonAdapter<CourseDate>(getContext(), R.layout.list_item_course_filter, mFilterModel.getCourseDates()) {
            @Override
            protected void convert(ViewHolder holder, final CourseDate bean, int position) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getName());
                CheckBox checkBox = holder.getView(R.id.cb_item);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                        Log.d("qwer", "onCheckedChanged: " + b);
                        bean.setChecked(b);
                    }
                });
            }
        };
        mRvDate.setAdapter(mDateCommonAdapter);
        mRvDate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvDate.setNestedScrollingEnabled(false);

        // Times follow the same pattern, writing into each CourseTime's checked flag.
        mTimeCommonAdapter = new CommonAdapter<CourseTime>(getContext(), R.layout.list_item_course_filter, mFilterModel.getCourseTimes()) {
            @Override
            protected void convert(ViewHolder holder, final CourseTime bean, int position) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getName());
                CheckBox checkBox = holder.getView(R.id.cb_item);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                        Log.d("qwer", "onCheckedChanged1: " + b);
                        bean.setChecked(b);
                    }
                });
            }
        };
        mRvTime.setAdapter(mTimeCommonAdapter);
        mRvTime.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Runs after the adapters exist, since it calls notifyDataSetChanged on all three.
        initUIWithFilterModel();
    }

    public FilterModel getFilterModel() {
        return mFilterModel;
    }

    /**
     * Must be called before the fragment resumes; a model set later leaves the adapters on the old
     * model's lists until initViews runs again.
     */
    public void setFilterModel(FilterModel filterModel) {
        mFilterModel = filterModel;
    }

    public Filterable getFilterable() {
        return mFilterable;
    }

    // 设置过滤发生器
    public void setFilterable(Filterable filterable) {
        mFilterable = filterable;
    }

    /**
     * Dispatches the four click targets wired by the binding; confirm does nothing without a
     * Filterable, and reset changes the model in place.
     */
    @OnClick({R.id.rl_school, R.id.rl_teacher, R.id.btn_confirm, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_school:
                showSchool();
                break;
            case R.id.rl_teacher:
                showTeacher();
                break;
            case R.id.btn_confirm:
                if (mFilterable != null) {
                    mFilterable.onConfirmClicked(mFilterModel);
                }
                break;
            case R.id.btn_reset:
                reset();
                break;
        }
    }

    /**
     * Description:重置过滤条件模型值，
     */
    public void reset() {
        // The teacher label is cleared here because initUIWithFilterModel sets it only when a
        // teacher is present, and would otherwise leave the old name showing after the reset.
        mFilterModel.reset();
        mTvRightTeacher.setText("");
        // 重置ui界面
        initUIWithFilterModel();
    }

    /**
     * Description: 利用过滤模式初始化UI界面，用于回显数据,并处理响应事件
     */
    public void initUIWithFilterModel() {
        // Without a model it logs and returns, leaving every widget as it was.
        if (mFilterModel == null){
            LogUtils.e(TAG, "initUIWithFilterModel 过滤模型为null");
            return;
        }
        // Labels are written only for values that exist; the school text comes from
        // FilterModel.getSelectSchools over the whole model.
        if (mFilterModel.getTeacherListBean() != null) {
            mTvRightTeacher.setText(mFilterModel.getTeacherListBean().getTeacherName());
        }
        if (mFilterModel.getSchoolBeans() != null) {
            mTvRightXiaoqu.setText(FilterModel.getSelectSchools(mFilterModel));
        }
        // 通知数据更新，适配器界面初始化
        mSubjectCommonAdapter.notifyDataSetChanged();
        mDateCommonAdapter.notifyDataSetChanged();
        mTimeCommonAdapter.notifyDataSetChanged();
        // 实时更新选项参数
        if (mFilterModel.getShow()){
            mCbIsshow.setChecked(mFilterModel.getShow());
        }else {
            mCbIsshow.setChecked(false);
        }
        if (mFilterModel.getRecommend()){
            mCbRecommend.setChecked(mFilterModel.getRecommend());
        }else {
            mCbRecommend.setChecked(false);
        }
        // setChecked above runs before these listeners are attached, so on the first call it does
        // not write back; on a later call, such as from reset, the earlier listener is still
        // attached and writes the same value back into the model. In both flag blocks either
        // branch leaves the box equal to the model value.
        mCbRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mFilterModel.setRecommend(isChecked);
            }
        });

        mCbIsshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                Log.d("qwer", "isshow: "+b);
                mFilterModel.setShow(b);
            }
        });
    }


    /**
     * Opens the teacher popup at the right of the Filterable's root view, with the model's current
     * teacher passed in. Each click dismisses the popup; when the flag passed is true the clicked
     * teacher is stored and shown, otherwise the teacher is cleared from both label and model.
     */
    private void showTeacher() {
        // 老师列表选择
        teacherFilterPopWindow = new TeacherFilterPopWindow(getActivity(), mFilterModel.getTeacherListBean(), new ContactAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(TeacherBean bean, int position, boolean isUncheck) {
                teacherFilterPopWindow.dismiss();
                if (isUncheck) {
                    mTvRightTeacher.setText(bean.getTeacherName());
                    mFilterModel.setTeacherListBean(bean);
                } else {
                    mTvRightTeacher.setText("");
                    mFilterModel.setTeacherListBean(null);
                }
            }
        });
        teacherFilterPopWindow.showAtLocation(mFilterable.getPopRootview(), Gravity.RIGHT, 0, 0);
    }

    /**
     * The popup gets the result of DeepCloneUtils.deepCopy on the model's school list rather than
     * the list itself. The model is written only in complete, where the returned list replaces the
     * school list and the label is rebuilt from it.
     */
    private void showSchool() {
        // 学校校区选择
        SchoolFilterPopWindow schoolFilterPopWindow = new SchoolFilterPopWindow(getContext(), DeepCloneUtils.deepCopy(mFilterModel.getSchoolBeans()));
        schoolFilterPopWindow.setOnFilterCompleteListener(new SchoolFilterPopWindow.OnFilterCompleteListener() {
            @Override
            public void complete(List<SchoolBean> list) {
                mFilterModel.setSchoolBeans(list);
                mTvRightXiaoqu.setText(FilterModel.getSelectSchools(mFilterModel));
            }
        });
        schoolFilterPopWindow.showAtLocation(mFilterable.getPopRootview(), Gravity.RIGHT, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if unbind runs twice, and the view fields
        // stay null until the next onCreateView binds again.
        mUnbinder.unbind();
    }
}
