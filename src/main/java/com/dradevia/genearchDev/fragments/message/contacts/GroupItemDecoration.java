/*
 * Reserves space above each row and paints a divider in it, picking the drawable for each row from
 * the adapter's group layout. getItemOffsets and onDraw both go through dividerAbove and heightOf,
 * so the gap left and the strip painted always match.
 */
package com.dradevia.genearchDev.fragments.message.contacts;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的分割线：组标题上方画组分割线（第一组是否画由 setFirstDividerEnabled 决定），
 * 标题下方画标题分割线，同组相邻子项之间画子项分割线。分割线的高度取 Drawable 的固有高度。
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration implements IGroupDecoration {
    private final GroupRecyclerAdapter mAdapter;
    private Drawable mGroupDivider;
    private Drawable mTitleDivider;
    private Drawable mChildDivider;
    private boolean mFirstDividerEnabled;

    public GroupItemDecoration(GroupRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void setGroupDivider(Drawable drawable) {
        mGroupDivider = drawable;
    }

    @Override
    public void setTitleDivider(Drawable drawable) {
        mTitleDivider = drawable;
    }

    @Override
    public void setChildDivider(Drawable drawable) {
        mChildDivider = drawable;
    }

    @Override
    public void setFirstDividerEnabled(boolean enable) {
        mFirstDividerEnabled = enable;
    }

    /**
     * The divider drawn above the row at position, or null for none.
     */
    private Drawable dividerAbove(int position) {
        // getChildAdapterPosition gives NO_POSITION (-1) for a view that is being removed, so such
        // a row gets no divider.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return null;
        }
        if (mAdapter.isGroup(position)) {
            return position == 0 && !mFirstDividerEnabled ? null : mGroupDivider;
        }
        // Example with groups of 2 and 1 children: rows 0 to 4 are title, child, child, title,
        // child. Rows 1 and 4 get the title divider, row 2 the child divider, and row 3 the group
        // divider.
        return mAdapter.childPositionOf(position) == 0 ? mTitleDivider : mChildDivider;
    }

    private static int heightOf(Drawable drawable) {
        // A drawable without an intrinsic height reports -1; clamping stops that from turning into
        // a negative offset.
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, heightOf(dividerAbove(parent.getChildAdapterPosition(view))), 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerAbove(parent.getChildAdapterPosition(child));
            int height = heightOf(divider);
            if (height == 0) {
                continue;
            }
            // The divider's bottom edge meets the top of the child's margin, so it fills the gap
            // that getItemOffsets reserved above the row.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            divider.setBounds(left, bottom - height, right, bottom);
            divider.draw(c);
        }
    }
}
