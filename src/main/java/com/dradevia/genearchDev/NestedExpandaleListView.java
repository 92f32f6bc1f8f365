/*
 * ExpandableListView that measures to its full content height, for nesting inside a scrolling
 * parent.
 */
package com.dradevia.genearchDev;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 在当前重写的方法中我们使用了自定义的布局高度
 * 设置布局的宽高 = 宽的测量规则参照父元素 + 高度的测量参照值 ( 参照值大小: Integer.MAX_VALUE >> 2, 模式 AT_MOST)
 */

public class NestedExpandaleListView extends ExpandableListView {
    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, and a 30-bit size must fit below them.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST));
    }
}
