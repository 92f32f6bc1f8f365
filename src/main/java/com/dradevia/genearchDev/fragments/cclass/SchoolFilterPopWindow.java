/*
 * Shows a pop-up filter where the user picks schools grouped by region, and reports the picks to a
 * listener on confirm. The constructor first groups the caller's schools into regions (initData),
 * then builds two linked lists (initViews): tapping a region on the left refills the school list
 * on the right. Each region's school list starts with a "select all" head row whose checked flag
 * is recomputed from the other rows after every change (updateTheFirstIsSelect). The same
 * SchoolBean objects appear under "全部" and under their own region, so a tick made in one list
 * shows in the other.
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

/**
 * 列表选择框的popwindow
 */
public class SchoolFilterPopWindow extends PopupWindow {

    @BindView(R.id.lv_region)
    ListView mLvRegion;
    @BindView(R.id.lv_school)
    ListView mLvSchool;
    @BindView(R.id.iv_back)
    ImageView mIvBack;


    protected Context mContext;
    protected View contentView;
    protected Activity mActivity;
    /**
     * Left-hand rows; when data exists, index 0 is the "全部" region, and each region owns a school
     * list whose index 0 is an added head row.
     */
    protected List<SchoolRegion> mSchoolRegions = new ArrayList<>();
    protected CommonAdapter<SchoolRegion> mCommonAdapter;
    protected CommonAdapter<SchoolBean> mSchoolApdapter;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Backing list handed to mSchoolApdapter: the school rows of the selected region, cleared and
     * refilled in place so the adapter keeps working on this same list object.
     */
    List<SchoolBean> mSubSchoolBeans = new ArrayList<>();
    /**
     * Caller's list, kept by reference; its SchoolBean objects carry the checked flags the user
     * toggles and are what confirm hands back. If it is null, no regions are built.
     */
    List<SchoolBean> mSchoolBeans;

    public SchoolFilterPopWindow(Context context, List<SchoolBean> schoolBeans) {
        super(context);   //构造函数的调用
        mContext =  context;
        mActivity = (Activity) context;
        mSchoolBeans = schoolBeans;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initData must run before initViews, which reads mSchoolRegions to fill the first school
        // list and to build both adapters.
        initData();
        initViews();
    }

    /**
     * Builds mSchoolRegions from mSchoolBeans: first one entry per distinct region name, then each
     * region's school list (a head row followed by the matching schools).
     */
    private void initData() {
        if (mSchoolBeans != null) {
            // Collected in a HashSet, so duplicate names collapse only as far as SchoolRegion's
            // equality allows, and the regions after "全部" come in the set's iteration order rather
            // than input order.
            HashSet<SchoolRegion> regions = new HashSet<>();
            for (int i = 0; i < mSchoolBeans.size(); i++) {
                SchoolRegion schoolRegion = new SchoolRegion();
                schoolRegion.setChecked(false);
                schoolRegion.setRegionName(mSchoolBeans.get(i).getRegionName());
                regions.add(schoolRegion);
            }
            // "全部" always goes first, so index 0 in the later loops means the all-regions entry;
            // it is created with true, which the region adapter shows as the highlighted row.
            mSchoolRegions.add(new SchoolRegion("全部", true));
            mSchoolRegions.addAll(regions);

            for (int i = 0; i < mSchoolRegions.size(); i ++){
                SchoolRegion schoolRegion = mSchoolRegions.get(i);
                // Cleared before filling, so the head row added next is always at index 0, which
                // updateTheFirstIsSelect and the school click handler depend on.
                schoolRegion.getSchoolBeans().clear();
                if (i == 0) {
                    schoolRegion.getSchoolBeans().add(new SchoolBean("全部校区",false));
                }else {
                    schoolRegion.getSchoolBeans().add(new SchoolBean(schoolRegion.getRegionName() + "校区",false));
                }
                for (int i1 = 0; i1 < mSchoolBeans.size(); i1++) {
                    SchoolBean schoolBean = mSchoolBeans.get(i1);
                    // The "全部" region takes every school, while other regions take the schools
                    // whose region name matches case-insensitively. Both add the same objects, so
                    // their checked flags are shared.
                    if (i == 0) {
                        schoolRegion.getSchoolBeans().add(schoolBean);
                    } else {
                        if (schoolRegion.getRegionName().equalsIgnoreCase(schoolBean.getRegionName())) {
                            schoolRegion.getSchoolBeans().add(schoolBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, binds views, and wires both lists; clicks on region rows change which
     * school list mSubSchoolBeans shows.
     */
    public void initViews() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_school_list_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setAnimationStyle(R.style.AnimationRightFade);
        setOnDismissListener(new PopupDismissListener());

        mSubSchoolBeans.clear();
        // Shows the "全部" region's schools at first; with no regions the school list stays empty.
        if (!mSchoolRegions.isEmpty())
            mSubSchoolBeans.addAll(mSchoolRegions.get(0).getSchoolBeans());
        updateTheFirstIsSelect();
        mCommonAdapter = new CommonAdapter<SchoolRegion>(mContext,R.layout.list_item_region,mSchoolRegions) {
            @Override
            protected void convert(ViewHolder viewHolder, SchoolRegion item, int position) {
                viewHolder.setText(R.id.tv_region,item.getRegionName());
                // A checked region is drawn with bg_f2f2f2 and all others with white, which marks
                // the selected region.
                viewHolder.getView(R.id.tv_region).setBackgroundColor(item.isChecked() ? mContext.getResources().getColor(R.color.bg_f2f2f2) : mContext.getResources().getColor(R.color.white));
            }
        };

        mLvRegion.setAdapter(mCommonAdapter);
        // The handler uses mSchoolApdapter, which is only assigned further down; this works
        // because clicks can only arrive after initViews has returned.
        mLvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SchoolRegion schoolRegion = mSchoolRegions.get(position);
                // Exactly one region ends up checked, the tapped one, so the highlight follows the
                // tap.
                for (int i = 0; i < mSchoolRegions.size(); i++) {
                    if (i != position) {
                        mSchoolRegions.get(i).setChecked(false);
                    } else {
                        mSchoolRegions.get(i).setChecked(true);
                    }
                }
                mCommonAdapter.notifyDataSetChanged();

                // Refilled in place, not reassigned, because mSchoolApdapter was built over this
                // list object.
                mSubSchoolBeans.clear();
                mSubSchoolBeans.addAll(schoolRegion.getSchoolBeans());
                updateTheFirstIsSelect();

                mSchoolApdapter.notifyDataSetChanged();
            }
        });

        mSchoolApdapter = new CommonAdapter<SchoolBean>(mContext,R.layout.list_item_school,mSubSchoolBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, SchoolBean item, int position) {
                viewHolder.setText(R.id.tv_school,item.getSchoolName());
                viewHolder.getView(R.id.iv_check).setSelected(item.isChecked());
            }
        };
        mLvSchool.setAdapter(mSchoolApdapter);

        mLvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the head row: every row, the head included, is set to the opposite of
                // the head's state. For example, a head showing false with rows A true and B false
                // gives A, B and the head all true.
                if (position == 0) {
                    //点选了全部，反选状态
                    boolean checked = mSubSchoolBeans.get(position).isChecked();
                    for (int i = 0; i < mSubSchoolBeans.size(); i++) {
                        mSubSchoolBeans.get(i).setChecked(!checked);
                    }
                } else {
                    // Any other row flips only itself; the head is corrected right after.
                    mSubSchoolBeans.get(position).setChecked(!mSubSchoolBeans.get(position).isChecked());
                }
                // Recomputes every region's head, because a tick made under "全部" may complete or
                // break another region's set of schools.
                updateTheFirstIsSelect();
                mSchoolApdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * For each region, sets the head row (index 0) to true only if every other row is checked. For
     * example, rows A true and B false give false. A region whose list holds only the head gets
     * true. Each list has at least its head row, so get(0) is always in range.
     */
    private void updateTheFirstIsSelect() {
        //刷新一次第一个元素的选中状态，是一个附加的按需求设计的逻辑
        for (int i = 0; i < mSchoolRegions.size(); i ++){
            List<SchoolBean> schoolBeans = mSchoolRegions.get(i).getSchoolBeans();
            boolean checkall = true;
            for (int i1 = 0; i1 < schoolBeans.size(); i1++) {
                if (i1 != 0 && !schoolBeans.get(i1).isChecked()) {
                    checkall = false;
                    break;
                }
            }
            schoolBeans.get(0).setChecked(checkall);
        }
    }

    /**
     * Receives the result on confirm; when it is unset, confirm only closes the pop-up.
     */
    private OnFilterCompleteListener mOnFilterCompleteListener;

    public OnFilterCompleteListener getOnFilterCompleteListener() {
        return mOnFilterCompleteListener;
    }

    public void setOnFilterCompleteListener(OnFilterCompleteListener onFilterCompleteListener) {
        mOnFilterCompleteListener = onFilterCompleteListener;
    }

    public interface OnFilterCompleteListener {
        void complete(List<SchoolBean> schoolBeans);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if(mOnFilterCompleteListener != null) {
            // Passes the caller's full list, not only the checked schools; the user's choice is
            // carried in each bean's checked flag, and the added head rows are not in it. The list
            // is null if the window was built with null.
            mOnFilterCompleteListener.complete(mSchoolBeans);
        }
        dismiss();
    }

    @OnClick(R.id.iv_back)
    public void onBackViewClicked() {
        dismiss();
    }
    /**
     * popWin关闭的事件，主要是为了将背景透明度改回来
     *
     */
    public class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Sets the activity window back to full opacity when the pop-up closes, however it was
            // closed.
            backgroundAlpha(1f);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window, so the value stays in effect
        // until it is set again.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);

    }
}
