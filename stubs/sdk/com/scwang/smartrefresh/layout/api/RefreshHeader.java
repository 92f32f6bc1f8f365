/*
 * Stand-in for SmartRefreshLayout 1.x: the view shown above the content while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void onStart(RefreshLayout layout);

    void onFinish(RefreshLayout layout, boolean success);
}
