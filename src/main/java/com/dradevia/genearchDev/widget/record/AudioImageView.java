/*
 * Draws a stroked sine wave across its vertical centre, rebuilding the path from mWaveShiftRatio
 * and mAmplitudeRatio on every draw. start creates one WaveHelper for this view the first time and
 * starts it; stop cancels it if one exists. Each setter stores its value and invalidates, so the
 * wave is redrawn.
 */
package com.dradevia.genearchDev.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音中的声波：一条横穿控件中线的正弦波。WaveHelper 通过 waveShiftRatio（相位）和 amplitudeRatio（振幅）驱动它。
 */
public class AudioImageView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mWaveShiftRatio;
    /**
     * The starting amplitude, a share of the view width.
     */
    private float mAmplitudeRatio = 0.05f;
    private WaveHelper mWaveHelper;

    public AudioImageView(Context context) {
        this(context, null);
    }

    public AudioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3f);
        mPaint.setColor(0xFF2A8CF0);
    }

    public void start() {
        // One helper is created lazily and reused across later start and stop calls.
        if (mWaveHelper == null) {
            mWaveHelper = new WaveHelper(this);
        }
        mWaveHelper.start();
    }

    public void stop() {
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        mAmplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // With zero width, before layout, there is nothing to draw.
        if (width == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // amplitudeRatio is a share of the width; 0.05 on a 300px view gives a 15px swing.
        float amplitude = mAmplitudeRatio * width;
        // A shift ratio of 1 moves the wave one full cycle; 0.25 moves it a quarter cycle.
        double shift = mWaveShiftRatio * 2 * Math.PI;
        mPath.reset();
        // One point for each pixel column, including the right edge at x = width.
        for (int x = 0; x <= width; x++) {
            // The 2·2π·x/width term fits two full periods across the width, so at x = width/4 the
            // angle is π plus the shift.
            float y = (float) (centerY + amplitude * Math.sin(2 * Math.PI * 2 * x / width + shift));
            if (x == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }
}
