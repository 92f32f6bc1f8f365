package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Stand-in for SmartRefreshLayout 1.x: the classic header, a progress circle and the refresh state.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        show("下拉可以刷新", false);
    }

    @Override
    public void onStart(RefreshLayout layout) {
        show("正在刷新...", true);
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        show(success ? "刷新完成" : "刷新失败", false);
    }
}
