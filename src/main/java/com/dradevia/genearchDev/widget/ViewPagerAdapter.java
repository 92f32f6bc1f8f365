/*
 * Pages are ready-made views kept in a caller's list, held by reference. instantiateItem adds the
 * view for a position to the container and returns it as the page key, and destroyItem takes it
 * out again.
 */
package com.dradevia.genearchDev.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 以现成的 View 作为页面的 ViewPager 适配器；页面列表按引用保存，后来加入的页面在 notifyDataSetChanged 后生效。
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Shared with the caller, not copied.
     */
    private final ArrayList<View> mViews;

    public ViewPagerAdapter(ArrayList<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have one parent only; taking it off any old parent first keeps addView from
        // throwing IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
