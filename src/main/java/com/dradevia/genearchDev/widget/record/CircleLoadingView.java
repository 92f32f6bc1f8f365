/*
 * Draws a quarter-circle arc that spins around the view while the inherited animator runs. It
 * reuses WaterRippleView's start()/stop() cycle and mProgress, with a one-second period and a
 * stroked paint in place of filled rings.
 */
package com.dradevia.genearchDev.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 上传中的转圈：一段圆弧每秒绕中心转一圈，和水波纹一样只在 start() 与 stop() 之间画出。
 */
public class CircleLoadingView extends WaterRippleView {
    private final RectF mOval = new RectF();

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        // The three-argument constructor sets no paint style, so the stroke style below is the
        // only one in effect.
        super(context, attrs, 1000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6f);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isRunning()) {
            return;
        }
        float inset = mPaint.getStrokeWidth();
        // Insetting by the stroke width keeps the round-capped stroke inside the view bounds.
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The start angle follows progress: at mProgress 0.25 the arc runs from 90° to 180°.
        canvas.drawArc(mOval, 360f * mProgress, 90f, false, mPaint);
    }
}
