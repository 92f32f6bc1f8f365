/*
 * Shows a full-screen dimmed popup with two checkbox grids, course dates in four columns and
 * course times in three, filled from a FilterModel. The popup's lists hold the same objects the
 * model returns, so each checkbox writes its state straight into the model's CourseDate or
 * CourseTime and no result is passed back. Cancel unchecks every item and leaves the popup open,
 * while submit, a tap on the container and any other dismissal all close it. On every dismissal
 * the activity window's alpha is reset to 1 and the OnFilterCompleteListener, if one is set, is
 * told to re-read the model.
 */
package com.dradevia.genearchDev.fragments.changeClass;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.fragments.cclass.FilterModel;
import com.dradevia.genearchDev.fragments.cclass.model.CourseDate;
import com.dradevia.genearchDev.fragments.cclass.model.CourseTime;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChangeClassTimeFilterPopWindow extends PopupWindow {


    protected Context				mContext;
    protected Activity				mActivity;
    protected View					contentView;
    protected int mScreenWidth;

    protected int mScreenHeight;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_cancel1)
    TextView tvCancel1;
    @BindView(R.id.tv_submit1)
    TextView tvSubmit1;
    @BindView(R.id.rv_date)
    RecyclerView mRvDate;
    @BindView(R.id.rv_time)
    RecyclerView mRvTime;
    /**
     * addAll copies references, not items, so setChecked on these elements changes the objects
     * held by mFilterModel.
     */
    List<CourseDate> mlist = new ArrayList<CourseDate>();
    List<CourseTime> mlist2 = new ArrayList<CourseTime>();

    private OnFilterCompleteListener mOnFilterCompleteListener;

    /**
     * Read during construction through initViews, so it must be non-null and return usable lists
     * by then.
     */
    private FilterModel mFilterModel;

    /**
     * context is cast to Activity, so any other Context throws ClassCastException here.
     */
    public ChangeClassTimeFilterPopWindow(Context context, FilterModel model) {
        super(context);

        this.mFilterModel = model;
        this.mContext = context;
        this.mActivity = (Activity) context;

        // Focusable lets the back key dismiss the popup, which also triggers PopupDismissListener.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //获取屏幕宽高
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        // The popup covers the screen, and the ARGB background 0xb0000000 is black at alpha 176 of
        // 255, dimming what lies behind.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs from the constructor, so views, adapters and listeners are ready as soon as the
        // object exists.
        initViews();
    }


    public void initViews() {
        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_change_time_layout, null);
        // Binding must come before any use of mRvDate, mRvTime or the buttons below, or they are
        // still null.
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);

        setOnDismissListener(new PopupDismissListener());
        mlist.clear();
        mlist.addAll(mFilterModel.getCourseDates());
        mDateCommonAdapter = new CommonAdapter<CourseDate>(mContext, R.layout.list_item_course_filter, mlist) {
            @Override
            protected void convert(ViewHolder holder, final CourseDate bean, int position) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getName());
                CheckBox cb = (CheckBox) holder.getView(R.id.cb_item);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        bean.setChecked(isChecked);
                    }
                });
            }
        };

        mRvDate.setAdapter(mDateCommonAdapter);
        mRvDate.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Same pattern as the date list, over the model's CourseTime objects.
        mlist2.clear();
        mlist2.addAll(mFilterModel.getCourseTimes());
        mTimeCommonAdapter = new CommonAdapter<CourseTime>(mContext, R.layout.list_item_course_filter, mlist2) {
            @Override
            protected void convert(ViewHolder holder, final CourseTime bean, int position) {
                ((CheckBox) holder.getView(R.id.cb_item)).setOnCheckedChangeListener(null);
                holder.setChecked(R.id.cb_item, bean.isChecked());
                holder.setText(R.id.cb_item, bean.getName());
                CheckBox cb = (CheckBox) holder.getView(R.id.cb_item);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        bean.setChecked(isChecked);
                    }
                });
            }
        };

        mRvTime.setAdapter(mTimeCommonAdapter);
        mRvTime.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Tapping the container closes the popup but keeps whatever is checked, since states are
        // already written to the beans.
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        
        initUIWithFilterModel();

        tvCancel1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Reloads from the model before unchecking, so the reset also reaches the model's
                // objects; the popup stays open.
                mlist.clear();
                mlist.addAll(mFilterModel.getCourseDates());
                for (int i = 0; i < mlist.size(); i++) {
                    mlist.get(i).setChecked(false);
                }
                mDateCommonAdapter.notifyDataSetChanged();
                mlist2.clear();
                mlist2.addAll(mFilterModel.getCourseTimes());
                for (int i = 0; i < mlist2.size(); i++) {
                    mlist2.get(i).setChecked(false);
                }
                mTimeCommonAdapter.notifyDataSetChanged();
            }
        });


        // Submit only dismisses; the completion callback comes from PopupDismissListener.
        tvSubmit1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Set in initViews and used again by the cancel handler and initUIWithFilterModel.
     */
    CommonAdapter<CourseDate> mDateCommonAdapter;
    CommonAdapter<CourseTime> mTimeCommonAdapter;

    /**
     * Only redraws both grids from the checked flags already stored in the beans.
     */
    private void initUIWithFilterModel() {
        mDateCommonAdapter.notifyDataSetChanged();
        mTimeCommonAdapter.notifyDataSetChanged();
    }

    public OnFilterCompleteListener getOnFilterCompleteListener() {
        return mOnFilterCompleteListener;
    }

    public void setOnFilterCompleteListener(OnFilterCompleteListener mOnFilterCompleteListener) {
        this.mOnFilterCompleteListener = mOnFilterCompleteListener;
    }

    /*
     * 背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; in this class it is only called with 1f,
        // on dismiss.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Installed in initViews, so it runs for every way the popup closes, including
     * cancel-then-close.
     */
    public class PopupDismissListener implements OnDismissListener {

        public void onDismiss() {

            backgroundAlpha(1f);

            // Without a listener the selection stays in the model's objects and nobody is
            // notified.
            if (mOnFilterCompleteListener != null) {
                mOnFilterCompleteListener.complete();
            }

        }

    }

	/**
	 * 筛选完成监听
	 */
	public interface OnFilterCompleteListener {
		/**
		 * Carries no data; the receiver reads the checked flags from its FilterModel.
		 */
		public void complete();
	}
}
