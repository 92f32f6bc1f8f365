/*
 * Stand-in for QMUI 1.x: a ListView as tall as its rows, at most maxHeight pixels.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class QMUIWrapContentListView extends ListView {
    private final int mMaxHeight;

    public QMUIWrapContentListView(Context context, int maxHeight) {
        super(context);
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST));
    }
}
