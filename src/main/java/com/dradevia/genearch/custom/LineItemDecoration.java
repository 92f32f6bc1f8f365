/*
 * Reserves a gap to the right of and below every item through getItemOffsets, then onDraw fills
 * that space with the paint. Builder fields start at 0, so a side that is never set gets no gap,
 * and an unset colour (ARGB 0) draws transparent.
 */
package com.dradevia.genearch.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a colour between list or grid items: width to the right of each item, height below
 * it. Built with builder().color(..).width(..).height(..) (or widthAndHeight) .build().
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LineItemDecoration(Builder builder) {
        mWidth = builder.width;
        mHeight = builder.height;
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, including the last column and the last row, so the
        // grid also ends with a gap.
        outRect.set(0, 0, mWidth, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The margins are added because the space reserved by the decoration lies outside the
            // item's margins.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (mWidth > 0) {
                // The right strip runs down to bottom + mHeight, which fills the corner where the
                // two gaps meet. For an item from 0 to 100 across and 0 to 50 down, with width 2
                // and height 4, it covers 100..102 by 0..54.
                c.drawRect(right, top, right + mWidth, bottom + mHeight, mPaint);
            }
            if (mHeight > 0) {
                // The bottom strip runs to right + mWidth, so in the same example it covers 0..102
                // by 50..54 and overlaps the corner in the same colour.
                c.drawRect(left, bottom, right + mWidth, bottom + mHeight, mPaint);
            }
        }
    }

    public static class Builder {
        private int color;
        private int width;
        private int height;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder widthAndHeight(int size) {
            this.width = size;
            this.height = size;
            return this;
        }

        public LineItemDecoration build() {
            return new LineItemDecoration(this);
        }
    }
}
