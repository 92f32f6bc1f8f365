/*
 * Stand-in for SmartRefreshLayout 1.x: the view shown below the content while more is loaded, or
 * once there is no more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    void onStart(RefreshLayout layout);

    void onFinish(RefreshLayout layout, boolean success);

    void setNoMoreData(boolean noMoreData);
}
