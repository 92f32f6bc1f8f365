/*
 * A full-screen popup for choosing schools grouped by region. initData turns the caller's school
 * list into a leading "全部" region plus the regions collected in a HashSet. It gives each region a
 * synthetic first entry followed by its matching schools, while "全部" holds every school. initViews
 * then shows the regions on the left and the picked region's entries on the right through
 * mSubSchoolBeans. Taps flip checked flags on the SchoolBean objects themselves, which the
 * caller's list and every region share, and updateTheFirstIsSelect keeps each first entry in step.
 * Every dismissal runs PopupDismissListener, which hands the caller's list back with its flags.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.courseInfo.SchoolBean;
import com.dradevia.genearchDev.response.courseInfo.SchoolRegion;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChangeClassSchoolFilterPopWindow extends PopupWindow {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.lv_region)
    ListView mLvRegion;
    @BindView(R.id.lv_school)
    ListView mLvSchool;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_cancel1)
    TextView tvCancel1;
    @BindView(R.id.tv_submit1)
    TextView tvSubmit1;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    //此界面将要展示所有的筛选信息
    protected List<SchoolRegion> mSchoolRegions = new ArrayList<>();
    protected CommonAdapter<SchoolRegion> mCommonAdapter;
    protected CommonAdapter<SchoolBean> mSchoolApdapter;

    protected Context mContext;
    /**
     * This exact list instance backs the school adapter, so its contents are replaced in place and
     * the field is never reassigned.
     */
    List<SchoolBean> mSubSchoolBeans = new ArrayList<>();

    protected Activity mActivity;
    /**
     * The caller's list is kept by reference, and its schools' checked flags are changed in place.
     */
    List<SchoolBean> mSchoolBeans;

    private OnFilterCompleteListener mOnFilterCompleteListener;

    public OnFilterCompleteListener getOnFilterCompleteListener() {
        return mOnFilterCompleteListener;
    }

    public void setOnFilterCompleteListener(OnFilterCompleteListener onFilterCompleteListener) {
        mOnFilterCompleteListener = onFilterCompleteListener;
    }

    /**
     * 当过滤框消失的时候回调
     */
    public interface OnFilterCompleteListener {
        void complete(List<SchoolBean> schoolBeans);
    }

    protected int mScreenWidth;
    protected int mScreenHeight;

    protected View contentView;

    public ChangeClassSchoolFilterPopWindow(Context context, List<SchoolBean> schoolBeans) {
        super(context);
        this.mContext = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        mSchoolBeans = schoolBeans;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initData must run first, because initViews reads the regions it builds.
        initData();

        initViews();
    }



    private void initData() {

        if (mSchoolBeans != null) {
            // Deduplication depends on SchoolRegion's equals and hashCode, and the HashSet gives
            // no fixed order, so regions after "全部" need not follow the input order.
            HashSet<SchoolRegion> schoolRegions = new HashSet<>();
            for (int i = 0; i < mSchoolBeans.size(); i++) {
                SchoolRegion schoolRegion = new SchoolRegion();
                schoolRegion.setChecked(false);
                schoolRegion.setRegionName(mSchoolBeans.get(i).getRegionName());
                schoolRegions.add(schoolRegion);
            }
            // "全部" is created already checked, so it is the highlighted region on first show.
            mSchoolRegions.add(new SchoolRegion("全部", true));
            mSchoolRegions.addAll(schoolRegions);

            for (int i = 0; i < mSchoolRegions.size(); i++) {

                SchoolRegion schoolRegion = mSchoolRegions.get(i);
                // Clearing ensures the region's list holds only what this loop adds.
                schoolRegion.getSchoolBeans().clear();
                // For example, schools A(north), B(south) and C(north) give "全部" the list [全部校区,
                // A, B, C] and north the list [north校区, A, C]. A and C are the same objects in
                // both lists.
                if (i == 0) {
                    schoolRegion.getSchoolBeans().add(new SchoolBean("全部校区", false));
                } else {
                    schoolRegion.getSchoolBeans().add(new SchoolBean(schoolRegion.getRegionName() + "校区", false));
                }
                for (int j = 0; j < mSchoolBeans.size(); j++) {
                    SchoolBean school = mSchoolBeans.get(j);
                    if (i == 0) {
                        schoolRegion.getSchoolBeans().add(school);
                    } else {
                        if (schoolRegion.getRegionName().equalsIgnoreCase(school.getRegionName())) {
                            schoolRegion.getSchoolBeans().add(school);
                        }
                    }
                }

            }
        }

    }

    @SuppressWarnings("deprecation")
    public void initViews() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_change_class_school_list_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        setOnDismissListener(new PopupDismissListener());

        // The right-hand list starts with region 0's entries, which matches that region being
        // pre-checked.
        mSubSchoolBeans.clear();
        if (!mSchoolRegions.isEmpty())
            mSubSchoolBeans.addAll(mSchoolRegions.get(0).getSchoolBeans());

        // This runs before any tap, so the first entries reflect the checked flags the schools
        // arrived with.
        updateTheFirstIsSelect();

        mCommonAdapter = new CommonAdapter<SchoolRegion>(mContext, R.layout.list_item_region, mSchoolRegions) {
            @Override
            protected void convert(ViewHolder viewHolder, SchoolRegion item, int position) {
                viewHolder.setText(R.id.tv_region, item.getRegionName());
                viewHolder.getView(R.id.tv_region).setBackgroundColor(item.isChecked() ? mContext.getResources().getColor(R.color.bg_f2f2f2) : mContext.getResources().getColor(R.color.white));
            }
        };
        mLvRegion.setAdapter(mCommonAdapter);

        mLvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Regions are single-select. The school list is refilled rather than replaced
                // because mSchoolApdapter holds that same list.
                SchoolRegion schoolRegion = mSchoolRegions.get(position);
                for (int i = 0; i < mSchoolRegions.size(); i++) {
                    if (i != position) {
                        mSchoolRegions.get(i).setChecked(false);
                    } else {
                        mSchoolRegions.get(i).setChecked(true);
                    }
                }
                mCommonAdapter.notifyDataSetChanged();

                mSubSchoolBeans.clear();
                mSubSchoolBeans.addAll(schoolRegion.getSchoolBeans());
                // mSchoolApdapter is assigned later in initViews, but clicks can only arrive after
                // initViews has returned.
                mSchoolApdapter.notifyDataSetChanged();
            }
        });

        tvCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks every school in every region, plus the first entry of the shown region,
                // then recomputes the first entries of all regions.
                SchoolBean schoolBean1 = mSubSchoolBeans.get(0);
                boolean checked = schoolBean1.isChecked();

                // The caller's schools are the same objects held in every region's list, so this
                // loop clears them everywhere.
                for (int i = 0; i < mSchoolBeans.size(); i++) {
                    SchoolBean schoolBean = mSchoolBeans.get(i);
                    schoolBean.setChecked(false);
                }

                for (int j = 0; j < mSubSchoolBeans.size(); j++) {
                    SchoolBean schoolBean = mSubSchoolBeans.get(j);
                    schoolBean.setChecked(false);
                }
                updateTheFirstIsSelect();
                mSchoolApdapter.notifyDataSetChanged();
            }
        });

        // The selection is not passed here; dismiss() triggers PopupDismissListener, which reports
        // it.
        tvSubmit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mSchoolApdapter = new CommonAdapter<SchoolBean>(mContext, R.layout.list_item_school, mSubSchoolBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, SchoolBean item, int position) {
                viewHolder.setText(R.id.tv_school, item.getSchoolName());
                ImageView ivCheck = (ImageView) viewHolder.getView(R.id.iv_check);
                ivCheck.setSelected(item.isChecked());
            }
        };
        mLvSchool.setAdapter(mSchoolApdapter);
        mLvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the first entry reads its state, unchecks every school in all regions,
                // then sets all of the shown region's entries to the opposite state. Tapping
                // north's unchecked first entry checks A and C and leaves B unchecked.
                if (position == 0) {//全部校区
                    SchoolBean schoolBean = mSubSchoolBeans.get(position);
                    boolean checked = schoolBean.isChecked();

                    for (int i = 0; i < mSchoolBeans.size(); i++) {
                        SchoolBean schoolBeanAll = mSchoolBeans.get(i);
                        schoolBeanAll.setChecked(false);
                    }

                    for (int j = 0; j < mSubSchoolBeans.size(); j++) {
                        SchoolBean schoolBeanj = mSubSchoolBeans.get(j);
                        schoolBeanj.setChecked(!checked);
                    }
                } else {
                    // Toggling one school flips the shared object, so the change also shows under
                    // "全部".
                    SchoolBean schoolBean = mSubSchoolBeans.get(position);
                    schoolBean.setChecked(!schoolBean.isChecked());
                }

                // This recomputes the first entries, so checking a region's last unchecked school
                // turns that region's first entry on.
                updateTheFirstIsSelect();

                mSchoolApdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * 每个区域中除第一项外的校区是否全部选中,据此设置第一项(全部)的选中状态
     */
    private void updateTheFirstIsSelect() {
        for (int i = 0; i < mSchoolRegions.size(); i++) {
            List<SchoolBean> schoolBeans = mSchoolRegions.get(i).getSchoolBeans();
            // A region whose only entry is its first one never finds an unchecked school, so its
            // first entry is set to true. get(0) below is safe because initData gives every region
            // a first entry.
            boolean isDelectedAll = true;
            for (int j = 0; j < schoolBeans.size(); j++) {
                if (j == 0) {
                    continue;
                }
                if (!schoolBeans.get(j).isChecked()) {
                    isDelectedAll = false;
                    break;
                }
            }
            schoolBeans.get(0).setChecked(isDelectedAll);
        }
    }

    /**
     * dismiss() fires PopupDismissListener, which reports the selection once.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.iv_back)
    public void onBackViewClicked() {
        dismiss();
    }

    /**
     * This runs on every dismissal, whether from confirm, back, tv_submit1 or a tap outside the
     * popup. It passes the caller's list, so the synthetic first entries never reach the listener.
     */
    public class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // This resets the activity window to fully opaque.
            backgroundAlpha(1f);
            if (mOnFilterCompleteListener != null) {
                mOnFilterCompleteListener.complete(mSchoolBeans);
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // The attributes are read, changed and written back; the window applies the change on
        // setAttributes.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

}
