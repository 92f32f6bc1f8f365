package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Stand-in for SmartRefreshLayout 1.x: the classic footer, a progress circle and the load state.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        show("上拉加载更多", false);
    }

    @Override
    public void onStart(RefreshLayout layout) {
        show("正在加载...", true);
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        show(success ? "加载完成" : "加载失败", false);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        show(noMoreData ? "没有更多数据了" : "上拉加载更多", false);
    }
}
