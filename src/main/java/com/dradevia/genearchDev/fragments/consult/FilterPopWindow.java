/*
 * Builds a full-height popup that shows a four-column grid of Serializable items from a list it
 * owns. The constructor sets focus and outside-touch behaviour and sizes the window from the
 * screen height minus the status bar. It then calls initViews, which inflates the layout, binds
 * mRvTeacher through ButterKnife and attaches the adapter. When the popup is dismissed, its
 * listener sets the host activity window's alpha back to 1 through backgroundAlpha.
 */
package com.dradevia.genearchDev.fragments.consult;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选班级的PopWindow
 */
public class FilterPopWindow extends PopupWindow {
    protected View contentView;
    @BindView(R.id.rv_teacher)
    RecyclerView mRvTeacher;
    List<Serializable> mBeans = new ArrayList<>();
    CommonAdapter<Serializable> mCommonAdapter;

    protected Context mContext;
    protected Activity mActivity;
    protected int mScreenWidth;
    protected int mScreenHeight;

    public FilterPopWindow(Context context) {
        super(context);
        this.mContext = context;
        // The cast requires the Context passed in to be an Activity; any other Context throws
        // ClassCastException here. backgroundAlpha depends on this field for the window it
        // changes.
        mActivity = (Activity) mContext;
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);

        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);

        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // 弹窗的高是屏幕高度减去状态栏高度
        this.setHeight(mScreenHeight - QMUIStatusBarHelper.getStatusbarHeight(mContext));


        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initViews runs after the size and touch flags are set, and mRvTeacher stays null until
        // it has bound the views.
        initViews();
    }

    public void initViews() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_teacher_list_layout, null);
        // Binding has to happen before mRvTeacher is used below; the Unbinder it returns is not
        // kept.
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        this.setAnimationStyle(R.style.AnimationRightFade);
        this.setOnDismissListener(new PopupDismissListener());

        // The adapter works on mBeans itself, so adding items to that list and notifying the
        // adapter updates the grid without a new adapter.
        mCommonAdapter = new CommonAdapter<Serializable>(mContext, R.layout.list_item_course_filter, mBeans) {
            @Override
            protected void convert(ViewHolder holder, Serializable serializable, int position) {

            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRvTeacher.setLayoutManager(layoutManager);
        mRvTeacher.setAdapter(mCommonAdapter);
    }


    /**
     * Changes the alpha of the whole activity window, not of the popup; 1f is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public class PopupDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
