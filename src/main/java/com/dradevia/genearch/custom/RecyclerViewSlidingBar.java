/*
 * Tracks one RecyclerView at a time. Each scroll recomputes two fractions from the list's
 * horizontal range, extent and offset, and onDraw paints the track across the whole view with a
 * rounded thumb sized and placed by those fractions. A list with nothing to scroll horizontally
 * gets a full-width thumb at the start.
 */
package com.dradevia.genearch.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll indicator under a horizontally scrolling RecyclerView: a track with a thumb whose width
 * and place follow the visible share and the scroll position of the bound list.
 */
public class RecyclerViewSlidingBar extends View {

    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int THUMB_COLOR = 0xFF1B9FFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Kept so that a later bind can remove the listener from the list bound before.
     */
    private RecyclerView mRecyclerView;
    /**
     * Visible share of the list (0..1] and scroll progress (0..1).
     */
    private float mExtentRatio = 1f;
    private float mProgress;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            update(recyclerView);
        }
    };

    public RecyclerViewSlidingBar(Context context) {
        super(context);
    }

    public RecyclerViewSlidingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            // Unhooks the old list, so it no longer moves the thumb after a rebind.
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
        // Sets the thumb at once; a list that is not laid out yet reports range 0 and gets a
        // full-width thumb.
        update(recyclerView);
    }

    /**
     * Puts the thumb back at the start, as for a list that is laid out anew.
     */
    public void resetScoll() {
        // Only the progress is reset here; the extent ratio stays until the next scroll or bind.
        mProgress = 0;
        invalidate();
    }

    private void update(RecyclerView recyclerView) {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // Extent at or above range means everything is visible, and this branch also keeps range -
        // extent from being zero in the division.
        if (range <= 0 || extent >= range) {
            mExtentRatio = 1f;
            mProgress = 0;
        } else {
            // Example: range 1000, extent 250 and offset 375 give a ratio of 0.25 and a progress
            // of 375/750 = 0.5.
            mExtentRatio = (float) extent / range;
            mProgress = Math.max(0f, Math.min(1f, (float) offset / (range - extent)));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height gives both bars fully rounded ends.
        float radius = height / 2;
        mPaint.setColor(TRACK_COLOR);
        mRect.set(0, 0, width, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float thumbWidth = width * mExtentRatio;
        // The thumb travels only across the width left beside it. For a 200-wide view with ratio
        // 0.25 and progress 0.5, the thumb is 50 wide and starts at 150 × 0.5 = 75.
        float left = (width - thumbWidth) * mProgress;
        mPaint.setColor(THUMB_COLOR);
        mRect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
