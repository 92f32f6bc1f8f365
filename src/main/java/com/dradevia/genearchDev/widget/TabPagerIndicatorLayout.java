/*
 * Holds a row of text tabs in a horizontal scroll view. setTabTitles rebuilds the tabs, finds the
 * ViewPager with id viewpager in the same view tree, subscribes to its page changes once, and
 * selects the pager's current page. A tap on a tab, or a page change, calls select, which
 * recolours every tab and scrolls to centre the chosen one.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.utils.ScreenUtils;

import java.util.List;

/**
 * 可横向滚动的标签条。标签与同一页面里 id 为 viewpager 的 ViewPager 联动：点标签翻页，翻页时选中对应标签。
 */
public class TabPagerIndicatorLayout extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF2A8CF0;

    /**
     * Wraps its content, so the row can be wider than this view and scroll.
     */
    private final LinearLayout mTabContainer;
    private ViewPager mViewPager;
    /**
     * The index highlighted last; it may point past the tab count when the pager has more pages
     * than tabs.
     */
    private int mSelected;

    public TabPagerIndicatorLayout(Context context) {
        this(context, null);
    }

    public TabPagerIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces every tab. The pager is found from getRootView, so it is bound only if it is in the
     * same view tree as this layout when called.
     */
    public void setTabTitles(List<String> titles) {
        mTabContainer.removeAllViews();
        int padding = ScreenUtils.dip2px(getContext(), 15);
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Colours the tab at once; the page change that follows calls select again
                    // with the same index.
                    select(index);
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        bindViewPager();
        // Starts on the pager's current page, or on tab 0 when no pager was found.
        select(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    private void bindViewPager() {
        View pager = getRootView().findViewById(R.id.viewpager);
        // The identity check keeps repeated setTabTitles calls from adding another page listener
        // to the same pager.
        if (pager instanceof ViewPager && pager != mViewPager) {
            mViewPager = (ViewPager) pager;
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
    }

    private void select(int index) {
        mSelected = index;
        // Every tab is recoloured, so only the chosen one keeps the selected colour.
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabContainer.getChildAt(i);
            tab.setTextColor(i == mSelected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (index >= 0 && index < mTabContainer.getChildCount()) {
            View tab = mTabContainer.getChildAt(index);
            // Centres the tab: in a 400px view, a 100px tab at left 500 scrolls to 500 − 150 =
            // 350; HorizontalScrollView clamps values below zero to the start.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
