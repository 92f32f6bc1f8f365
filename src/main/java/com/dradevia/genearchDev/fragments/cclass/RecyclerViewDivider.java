/*
 * Item decoration that draws one drawable as a separator beside each RecyclerView child: below it
 * for a vertical list, or to its right for a horizontal one. getItemOffsets reserves room for it
 * on each item, equal to the drawable's intrinsic height or width, and onDraw paints it into that
 * room by orientation. The orientation is checked when set, so only the two LinearLayoutManager
 * constants are accepted.
 */
package com.dradevia.genearchDev.fragments.cclass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;

/**
 * Description:recyclerView的分隔条
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    //转向
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    //绘制recyclerView的item分隔条
    private Drawable mDivider;
    //针对哪个方向分隔
    private int mOrientation;

    /**
     * Orientation is validated before the drawable is loaded, so a bad value throws without
     * touching resources.
     */
    public RecyclerViewDivider(Context context, int orientation) {
        //设置方向
        setOrientation(orientation);
        mDivider = context.getResources().getDrawable(R.drawable.layer_class_divider_bg);
    }

    /**
     * With any other value it throws and the previous orientation stays.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Anything not VERTICAL_LIST is drawn horizontally; setOrientation ensures that means
     * HORIZONTAL_LIST.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        //绘制
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * 绘制垂直
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        //获取左侧坐标
        final int left = parent.getPaddingLeft();
        //获取右侧坐标
        final int right = parent.getWidth() - parent.getPaddingRight();
        //获取RecyclerView中的item总数
        final int childCount = parent.getChildCount();
        //遍历绘制
        for (int i = 0; i < childCount; i++) {
            //获取子view
            final View child = parent.getChildAt(i);
            //获取RecyclerView实例
            final RecyclerView view = new RecyclerView(parent.getContext());
            //布局参数(margin)
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //顶部坐标
            final int top = child.getBottom() + params.bottomMargin;
            //底部坐标
            final int bottom = top + mDivider.getIntrinsicHeight();
            //设置的坐标
            mDivider.setBounds(left, top, right, bottom);
            // getChildCount counts only the children currently laid out, so the skipped divider is
            // under the last visible child, not necessarily the adapter's last item. For example,
            // a child with bottom 200, bottom margin 8 and a divider 2 high gets bounds from top
            // 208 to bottom 210, spanning the width inside the padding.
            if (i != childCount - 1) {
                mDivider.draw(c);
            }
        }
    }

    /**
     * 绘制水平
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        //获取顶部坐标
        final int top = parent.getPaddingTop();
        //获取底部坐标
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        //获取RecyclerView中的item总数
        final int childCount = parent.getChildCount();
        //遍历绘制
        for (int i = 0; i < childCount; i++) {
            //获取子view
            final View child = parent.getChildAt(i);
            //布局参数(margin)
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //左侧坐标(原始位置需要加上child本身的宽度)
            final int left = child.getRight() + params.rightMargin;
            //右侧坐标(在左侧坐标的基础上加上分隔线宽度)
            final int right = left + mDivider.getIntrinsicWidth();
            //设置坐标
            mDivider.setBounds(left, top, right, bottom);
            // Here every child gets a divider, including the last one shown; a child with right
            // 300, right margin 0 and a divider 4 wide is painted from x 300 to 304 across the
            // padded height.
            mDivider.draw(c);
        }
    }

    /**
     * 由于是条目之间预留分隔的空间，所以需要通过outRect.set设置条目周围的偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The offsets match the drawn bounds: a bottom inset of the divider's height or a right
        // inset of its width, the same for every item position.
        if (mOrientation == VERTICAL_LIST) {
            //上下左右（画在底部）
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else { //水平分隔条
            //上下左右（画在右边）
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
