/*
 * Stand-in for SmartRefreshLayout 1.x: the refresh layout as the default header and footer creators
 * see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
