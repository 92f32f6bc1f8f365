/*
 * Stand-in for SmartRefreshLayout 1.x: the classic footer, a progress circle and the load state.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "正在加载...", "加载完成", "加载失败");
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        show(noMoreData ? "没有更多数据了" : mIdleText, false);
    }
}
