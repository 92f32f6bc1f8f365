/*
 * Stand-in for SmartRefreshLayout 1.x: the classic header, a progress circle and the refresh state.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, "下拉可以刷新", "正在刷新...", "刷新完成", "刷新失败");
    }
}
