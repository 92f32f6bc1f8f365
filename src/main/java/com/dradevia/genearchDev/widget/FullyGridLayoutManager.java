/*
 * Keeps auto-measure on so the RecyclerView grows to fit every row, and returns false from
 * canScrollVertically so only an enclosing container scrolls.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 完全展开的网格：列表随内容撑高、自身不滚动，放在外层滚动布局里时所有格子都可见。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
