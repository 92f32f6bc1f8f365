/*
 * Draws one filled circle at mCurrent and moves it along a quadratic Bézier curve from mStart to
 * mEnd over 500 ms. Callers set the start and end points, add the view to a parent, then call
 * startAnimation. Each animator frame recomputes mCurrent and invalidates so onDraw repaints the
 * dot, and the end listener detaches the view.
 */
package com.dradevia.genearchDev.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.dradevia.genearchDev.utils.ScreenUtils;

/**
 * 加入购物车的抛物线动画：一个小圆点从起点沿二次贝塞尔曲线飞到终点，结束后把自己从父布局移除。
 * 坐标是窗口坐标，所以要加到窗口的 DecorView 上。
 */
public class GoodsView extends View {
    /**
     * Flight time in milliseconds.
     */
    private static final int DURATION = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final Point mStart = new Point();
    private final Point mEnd = new Point();
    private final Point mCurrent = new Point();

    public GoodsView(Context context) {
        super(context);
        mPaint.setColor(0xFFFF5A5F);
        // Dot radius of 8dp, converted to pixels once at construction.
        mRadius = ScreenUtils.dip2px(context, 8);
    }

    /**
     * Sets mCurrent as well, so a draw before the animation starts shows the dot at the start
     * point.
     */
    public void setCircleStartPoint(int x, int y) {
        mStart.set(x, y);
        mCurrent.set(x, y);
    }

    public void setCircleEndPoint(int x, int y) {
        mEnd.set(x, y);
    }

    public void startAnimation() {
        // The control point sits above the start, halfway across, so the dot rises and then falls.
        final int controlX = (mStart.x + mEnd.x) / 2;
        // Uses the higher of the two points (smaller y) and goes 120dp above it, so the arc peaks
        // above both ends whichever is higher.
        final int controlY = Math.min(mStart.y, mEnd.y) - ScreenUtils.dip2px(getContext(), 120);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // The dot starts slowly and speeds up toward the end point.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Quadratic Bézier with t from 0 to 1; at t = 0.5 the weights are 0.25, 0.5 and
                // 0.25, so start x 0, control x 100 and end x 200 give x 100.
                mCurrent.x = (int) (u * u * mStart.x + 2 * t * u * controlX + t * t * mEnd.x);
                mCurrent.y = (int) (u * u * mStart.y + 2 * t * u * controlY + t * t * mEnd.y);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The parent may already be gone if the view was removed during the flight, so the
                // null check avoids a crash.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(GoodsView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mCurrent.x, mCurrent.y, mRadius, mPaint);
    }
}
