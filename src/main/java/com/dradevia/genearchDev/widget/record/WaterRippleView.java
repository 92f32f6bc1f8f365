/*
 * Runs an endlessly repeating linear ValueAnimator from 0 to 1 over mCycle milliseconds and
 * redraws on every frame, keeping the current value in mProgress for onDraw. Subclasses share the
 * paint, mProgress and isRunning() and override only the drawing. start() first cancels any
 * running animator. stop() resets progress and redraws, so the view goes blank. Detaching from the
 * window calls stop(), which ends the frame updates for a view that is no longer shown.
 */
package com.dradevia.genearchDev.widget.record;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 录音时的水波纹：三圈圆环从中心向外扩散并逐渐变淡，start() 开始，stop() 停止并清空。
 * 画面只在 start() 与 stop() 之间画出，每个周期 mProgress 从 0 走到 1。
 */
public class WaterRippleView extends View {
    private static final int RINGS = 3;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Length of one 0→1 pass in milliseconds: 2000 through the public constructors, or whatever a
     * subclass passes.
     */
    private final long mCycle;
    /**
     * Non-null exactly while animating; isRunning() and therefore both onDraw methods depend on
     * it.
     */
    private ValueAnimator mAnimator;
    protected float mProgress;

    public WaterRippleView(Context context) {
        this(context, null);
    }

    public WaterRippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 2000);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * This constructor sets only the colour; callers choose the paint style. onDraw overrides the
     * alpha of the opaque colour for each ring.
     */
    WaterRippleView(Context context, AttributeSet attrs, long cycle) {
        super(context, attrs);
        mCycle = cycle;
        mPaint.setColor(0xFF2A8CF0);
    }

    public void start() {
        // Cancelling first means repeated start() calls never leave two animators invalidating the
        // view.
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mCycle);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // The reset lets the next start() begin at progress 0, and the invalidate makes onDraw
        // clear the last frame because isRunning() is now false.
        mProgress = 0;
        invalidate();
    }

    protected boolean isRunning() {
        return mAnimator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRunning()) {
            return;
        }
        // Rings grow to half the shorter side, so they stay within a non-square view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Each ring lags the previous by a third of the cycle, so the rings are evenly spaced.
            float p = (mProgress + i / (float) RINGS) % 1f;
            // Alpha falls from 120 at the centre to 0 at full size. With mProgress 0.5 the rings
            // sit at p 0.5, 0.833 and 0.167, and the 0.833 ring gets alpha (int)(120 × 0.167) =
            // 20.
            mPaint.setAlpha((int) (120 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super cancels the animator while the view is still being torn down.
        stop();
        super.onDetachedFromWindow();
    }
}
