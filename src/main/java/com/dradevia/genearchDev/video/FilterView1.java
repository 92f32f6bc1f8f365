/*
 * A fragment that shows four checkbox grids of three columns each, for periods, subjects,
 * categories and grades. Each grid's beans hold their own ticked state, and the lists behind the
 * grids belong to a shared filter model. The host must call setFilterModel before the fragment
 * resumes. It may also call setNumber to preselect a grade by code, and setFilterable to receive
 * the confirm event. Each resume rebuilds every adapter. The grades are copied from the model or,
 * on first use, from a per-city disk cache or bundled asset, and the copies are written back to
 * the model. Confirm hands the model to the Filterable, and reset asks the model to reset and then
 * redraws.
 */
package com.dradevia.genearchDev.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.fragments.cclass.Filterable;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.CateBean;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.Grade;
import com.dradevia.genearchDev.response.courseInfo.PeriodBean;
import com.dradevia.genearchDev.response.courseInfo.SubjectBean;
import com.dradevia.genearchDev.utils.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilterView1 extends Fragment {

    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.ry_selectgrade)
    RecyclerView rySelectgrade;
    @BindView(R.id.ry_selectsubject)
    RecyclerView rySelectsubject;
    @BindView(R.id.ry_selectcate)
    RecyclerView rySelectcate;
    private Context mCtx;
    private static final String TAG = "FilterView";


    /**
     * Must be set through setFilterModel before onResume, because initViews reads its lists
     * without a null check.
     */
    public com.dradevia.genearchDev.fragments.cclass.FilterModel mFilterModel;
    private Filterable mFilterable;

    CommonAdapter<Grade> mGradeCommonAdapter;
    CommonAdapter<CateBean> mCateCommonAdapter;
    CommonAdapter<PeriodBean> mDateCommonAdapter;
    CommonAdapter<SubjectBean> mSubjectCommonAdapter;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    String code;
    /**
     * Grade code to preselect, compared after trimming both sides against each grade's code.
     */
    private String number = "";
    private Unbinder unbinder;
    Grade grade;
    /**
     * Fresh Grade copies shown by the grade grid and stored into the model at the end of
     * initViews.
     */
    List<Grade> mGradeList = new ArrayList<>();
    /**
     * Scratch source list, refilled on each initViews from the cache, the asset or the model.
     */
    List<Grade> mGradeList1 = new ArrayList<>();

    public FilterView1() {

    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The container is passed only for layout parameters; attachToRoot is false because the
        // fragment manager attaches the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_class_right_select_layout_video, viewGroup, false);
        // Fills the @BindView fields and wires the button clicks through the generated binding;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        mCtx = getContext();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.i("qwer", "asdasdasdsadsadasd                 " + number);
        // The adapters and the grade list are rebuilt on every resume, not once in onCreateView;
        // grade ticks are kept, and the grade of number is ticked each time.
        initViews();
    }

    /**
     * Takes effect on the next initViews, which runs on each resume.
     */
    public void setNumber(String number) {
        this.number = number;
    }


    /**
     * Builds each adapter over the model's own lists, so ticks written by the checkbox listeners
     * land straight in the model that confirm later passes on. If neither the cache nor a
     * non-empty, parsable asset yields course info, it returns before the grade adapter is created
     * and before the redraw.
     */
    public void initViews() {


        mDateCommonAdapter = new CommonAdapter<PeriodBean>(getContext(), R.layout.list_item_course_filter, mFilterModel.getPeriodListBeans()) {
            @Override
            protected void convert(ViewHolder holder, final PeriodBean bean, int pos) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                // The listener is cleared before the tick is set because a recycled holder still
                // carries the previous bean's listener, and setChecked would otherwise write this
                // bean's state into that other bean.
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getPeriodName());
                CheckBox checkBox = holder.getView(R.id.cb_item);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.d("qwer", isChecked + "             777");
                        bean.setChecked(isChecked);
                    }
                });
            }
        };
        rvDate.setAdapter(mDateCommonAdapter);
        // Nested scrolling is off so these lists don't dispatch nested scroll events to a
        // scrolling parent; the same setup repeats for each grid below.
        rvDate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvDate.setNestedScrollingEnabled(false);

        mSubjectCommonAdapter = new CommonAdapter<SubjectBean>(getContext(), R.layout.list_item_course_filter, mFilterModel.getSubjectListBeans()) {
            @Override
            protected void convert(ViewHolder holder, final SubjectBean bean, int pos) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getSubjectName());
                CheckBox checkBox = holder.getView(R.id.cb_item);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.d("qwer", isChecked + "             888");
                        bean.setChecked(isChecked);
                    }
                });
            }
        };
        rySelectsubject.setAdapter(mSubjectCommonAdapter);
        rySelectsubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rySelectsubject.setNestedScrollingEnabled(false);


        mCateCommonAdapter = new CommonAdapter<CateBean>(getContext(), R.layout.list_item_course_filter, mFilterModel.getmCateBeanList()) {
            @Override
            protected void convert(ViewHolder holder, final CateBean bean, int pos) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getName());
                CheckBox checkBox = holder.getView(R.id.cb_item);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.d("qwer", isChecked + "             999");
                        bean.setChecked(isChecked);
                    }
                });
            }
        };
        rySelectcate.setAdapter(mCateCommonAdapter);
        rySelectcate.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rySelectcate.setNestedScrollingEnabled(false);
        Log.d("qwer", mFilterModel.getmGradeList().size() + "                 hsdkhkashd               " + number + "                " + mGradeList.size());

        // A new mGradeList, so the list that the model stored at the end of the previous call keeps
        // its grades and ticks, and is read again below.
        mGradeList = new ArrayList<>();
        mGradeList1.clear();


        // An empty model grade list means first use, so grades come from the disk cache entry
        // keyed by the selected city's id, or else from that city's bundled JSON asset.
        if (mFilterModel.getmGradeList().size() == 0) {
            //获取本地缓存的课程信息
            BaseResponse<CourseInfo> responseBaseCourse = (BaseResponse<CourseInfo>) CacheDiskUtils.getInstance().getSerializable("course_info" + SkyApplication.getInstance().getSelectCity().getCityId());
            if (responseBaseCourse == null) {
                //说明没有缓存
                //返回本地默认配置文件数据
                String asset = MinUtils.readAssetsConifgAsTxt("config/base_course_info_" + SkyApplication.getInstance().getSelectCity().getCityId() + ".json");
                // With no asset text there are no grades, so the method stops; on the first run
                // the grade adapter then stays null.
                if(TextUtils.isEmpty(asset)) return;
                responseBaseCourse = GsonUtils.fromJson(asset,
                        new TypeToken<BaseResponse<CourseInfo>>() {
                        }.getType());
                // A parse that yields no object also stops here, before the grade list is stored
                // in the model.
                if (responseBaseCourse == null) return;
            }
            mGradeList1.addAll(responseBaseCourse.getData().getGradeList());
        } else {
            mGradeList1.addAll(mFilterModel.getmGradeList());
        }

        for (int i = 0; i < mGradeList1.size(); i++) {
            // Each grade is copied field by field, so the grid never shares Grade objects with the
            // cached or asset source.
            grade = new Grade();
            grade.setName(mGradeList1.get(i).getName());
            grade.setCode(mGradeList1.get(i).getCode());
            grade.setId(mGradeList1.get(i).getId());
            code = mGradeList1.get(i).getCode();
            // Example: number " 5" ticks the grade whose code is "5 ". Duplicate codes would all
            // be ticked. Other grades keep the source's tick.
            if (mGradeList1.get(i).getCode().trim().toString().equals(number.trim().toString())) {
                grade.setChecked(true);

            } else {
                grade.setChecked(mGradeList1.get(i).isChecked());
            }

            mGradeList.add(grade);
        }
        // After this, the model's list is non-empty, so later resumes take the else branch above
        // and copy these grades with their current ticks.
        mFilterModel.setmGradeList(mGradeList);


        // The adapter wraps the same list now held by the model, so grade ticks reach the model
        // directly.
        mGradeCommonAdapter = new CommonAdapter<Grade>(getContext(), R.layout.list_item_course_filter, mGradeList) {
            @Override
            protected void convert(final ViewHolder holder, final Grade bean, int pos) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getName());
                CheckBox checkBox = holder.getView(R.id.cb_item);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.d("qwer", isChecked + "             000");
                        bean.setChecked(isChecked);

                    }
                });

            }
        };
        rySelectgrade.setAdapter(mGradeCommonAdapter);
        rySelectgrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rySelectgrade.setNestedScrollingEnabled(false);
        initUIWithFilterModel();
    }


    public com.dradevia.genearchDev.fragments.cclass.FilterModel getFilterModel() {
        return mFilterModel;
    }

    public void setFilterModel(com.dradevia.genearchDev.fragments.cclass.FilterModel filterModel) {
        mFilterModel = filterModel;
    }

    public Filterable getFilterable() {
        return mFilterable;
    }

    public void setFilterable(Filterable filterable) {
        mFilterable = filterable;
    }


    @OnClick({R.id.btn_confirm, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (mFilterable != null) {
                    mFilterable.onConfirmClicked(mFilterModel);
                }
                break;

            case R.id.btn_reset:
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws if unbound twice; each onCreateView creates a new binding, so this
        // runs once per bound view.
        unbinder.unbind();
    }

    private void reset() {
        // The adapters hold references to the model's lists, so after the model resets, a redraw
        // is enough to show the result.
        mFilterModel.reset();
        initUIWithFilterModel();
    }


    public void initUIWithFilterModel() {

        // A null model is only logged, and no grid is redrawn.
        if (mFilterModel == null) {
            LogUtils.e(TAG, "initUIWithFilterModel 过滤模型为null");
            return;
        }

        //科目
        mSubjectCommonAdapter.notifyDataSetChanged();
        //日期
        mDateCommonAdapter.notifyDataSetChanged();

        //年级
        if (mGradeCommonAdapter != null) {
            // Null when initViews returned early on first use, before creating the grade adapter.
            mGradeCommonAdapter.notifyDataSetChanged();
        }

        mCateCommonAdapter.notifyDataSetChanged();
    }


}
