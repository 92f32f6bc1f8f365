/*
 * Shows a popup listing complaint types and reports the tapped one to a listener. The constructor
 * stores the list, sizes the window from the list and the screen, then inflates the layout, binds
 * the list view and attaches an adapter whose rows show each type's content. The same list backs
 * both the adapter and the click handler, so a row position indexes straight into it. Dismissing
 * the popup resets the host activity window's alpha to fully opaque.
 */
package com.dradevia.genearchDev.fragments.my;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.complain.ComplainType;
import com.dradevia.genearchDev.utils.ScreenUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择投诉类型
 */
public class ComplainTypePopWindow extends PopupWindow {

    protected Context mContext;
    protected Activity mActivity;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected View contentView;
    private OnItemClickedListener mOnItemClickedListener;

    public ComplainTypePopWindow(Context context, List<ComplainType> complainTypes) {
        super(context);

        mContext = context;
        // The context must be an Activity, because any other context throws ClassCastException
        // here; backgroundAlpha changes that activity's window.
        mActivity = (Activity) context;

        // Replaces the empty list from the field initializer, which has already run by this point.
        // It must be set before the size and views below use it.
        mComplainTypes = complainTypes;

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);

        // Width leaves a 32 dp margin: on a 1080 px screen at 3x density the popup is 1080 - 96 =
        // 984 px wide.
        setWidth(mScreenWidth - ScreenUtils.dip2px(mContext, 32));
        // Height is 31 dp per item, so 4 types give 124 dp. An empty list gives height 0, and a
        // null list throws here.
        setHeight(ScreenUtils.dip2px(mContext, 31 * (mComplainTypes.size())));

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initData();

        initViews();

    }

    public OnItemClickedListener getOnItemClickedListener() {
        return mOnItemClickedListener;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        mOnItemClickedListener = onItemClickedListener;
    }

    @BindView(R.id.listview)
    ListView mListview;

    private List<ComplainType> mComplainTypes = new ArrayList<>();

    private CommonAdapter<ComplainType> mCommonAdapter;

    public void initViews() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_complain_type, null);
        contentView = view;
        ButterKnife.bind(this, view);

        setContentView(view);
        setOnDismissListener(new PopupDismissListener());

        mCommonAdapter = new CommonAdapter<ComplainType>(mContext, R.layout.list_item_complain_type, mComplainTypes) {
            @Override
            protected void convert(ViewHolder viewHolder, ComplainType complainType, int position) {
                viewHolder.setText(R.id.tv_name, complainType.getContent());
            }
        };
        mListview.setAdapter(mCommonAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until a listener is set. The position maps directly into
                // mComplainTypes because the adapter shows that list in order.
                if (mOnItemClickedListener != null) {
                    mOnItemClickedListener.onItemClicked(mComplainTypes.get(position));
                }
            }
        });


    }


    /**
     * 设置背景透明度
     *
     * @param value
     */
    public void backgroundAlpha(float value) {
        // Alpha applies to the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = value;//设置透明度
        mActivity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 为了实现窗口关闭时，背景透明度也要变回来
     */
    public class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }


    /**
     * Empty hook that the constructor runs before initViews.
     */
    public void initData() {
    }

    public interface OnItemClickedListener {

        void onItemClicked(ComplainType complainType);

    }

}
