/*
 * Divides its height into 27 equal rows and draws one index label centred in each. A touch maps
 * its y to a row; on down or move, entering a new row highlights it, sends its label to the
 * listener and redraws. Any other action clears the highlight. All touches are consumed, so the
 * whole gesture arrives here.
 */
package com.dradevia.genearchDev.widget.contacts_recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dradevia.genearchDev.utils.ScreenUtils;

/**
 * 竖排的字母索引条（#、A–Z）：按下或滑过某个字母时把该字母交给监听器，列表据此跳到对应分组。
 */
public class SideBar extends View {
    /**
     * The row order follows this array, which has 27 entries.
     */
    private static final String[] INDEXES = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface indexChangeListener {
        void indexChanged(String str);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private indexChangeListener mIndexChangeListener;
    /**
     * -1 means no row is highlighted.
     */
    private int mTouched = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(ScreenUtils.sp2px(context, 11));
    }

    public void setIndexChangeListener(indexChangeListener listener) {
        mIndexChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 540px view each cell is 20px tall.
        float cell = getHeight() / (float) INDEXES.length;
        for (int i = 0; i < INDEXES.length; i++) {
            mPaint.setColor(i == mTouched ? 0xFF2A8CF0 : 0xFF666666);
            // Taking half of ascent + descent from the cell centre puts the glyph's vertical
            // middle on that centre rather than its baseline.
            canvas.drawText(INDEXES[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y 55 on a 540px view gives 55/540 × 27 = 2.75, truncated to 2, which is "B". The cast
        // truncates toward zero, so a touch just above the top still maps to 0.
        int index = (int) (event.getY() / getHeight() * INDEXES.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Out-of-range rows are ignored, and the listener fires only when the row changes,
                // so dragging within one row reports it once.
                if (index >= 0 && index < INDEXES.length && index != mTouched) {
                    mTouched = index;
                    if (mIndexChangeListener != null) {
                        mIndexChangeListener.indexChanged(INDEXES[index]);
                    }
                    invalidate();
                }
                return true;
            default:
                mTouched = -1;
                invalidate();
                return true;
        }
    }
}
