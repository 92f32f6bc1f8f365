/*
 * Stand-in for SmartRefreshLayout 1.x: called when a load of more content starts (pulled up at the
 * end of the content, or scrolled to its end with auto load more).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
