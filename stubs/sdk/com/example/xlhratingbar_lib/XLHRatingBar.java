/*
 * Stand-in for XLHRatingBar: a row of five stars (plain squares: orange when selected, grey when
 * not), none selected at first. While enabled, a tap on star n selects n stars and tells the
 * listener.
 */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Ignores the XML attributes and always shows five coloured 16dp squares with none selected,
 * whereas the library's bar takes its star count, selection, editability and star drawables from
 * its attributes.
 */
public class XLHRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x98, 0x00);
    private static final int COLOR_UNSELECTED = Color.rgb(0xDD, 0xDD, 0xDD);

    private int mCountSelected;
    private OnRatingChangeListener mOnRatingChangeListener;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (16 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            View star = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = (int) (4 * density);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnabled()) {
                        setCountSelected(count);
                        if (mOnRatingChangeListener != null) {
                            mOnRatingChangeListener.onChange(count);
                        }
                    }
                }
            });
            addView(star, params);
        }
        setCountSelected(0);
    }

    public void setCountSelected(int countSelected) {
        mCountSelected = Math.max(0, Math.min(countSelected, getChildCount()));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i < mCountSelected ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
    }

    public int getCountSelected() {
        return mCountSelected;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
