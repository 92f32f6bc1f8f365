package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for XLHRatingBar: a row of stars (plain squares: orange when selected, grey when not).
 * While enabled and editable, a tap on star n selects n stars and tells the listener.
 * XML: app:starCount (5), app:countSelected (0), app:canEdit (true).
 */
public class XLHRatingBar extends LinearLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final int COLOR_SELECTED = Color.rgb(0xFF, 0x98, 0x00);
    private static final int COLOR_UNSELECTED = Color.rgb(0xDD, 0xDD, 0xDD);

    private int mCountSelected;
    private final boolean mCanEdit;
    private OnRatingChangeListener mOnRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int starCount = attrs == null ? 5 : attrs.getAttributeIntValue(RES_AUTO, "starCount", 5);
        mCanEdit = attrs == null || attrs.getAttributeBooleanValue(RES_AUTO, "canEdit", true);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (16 * density);
        for (int i = 0; i < starCount; i++) {
            final int count = i + 1;
            View star = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = (int) (4 * density);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnabled() && mCanEdit) {
                        setCountSelected(count);
                        if (mOnRatingChangeListener != null) {
                            mOnRatingChangeListener.onChange(count);
                        }
                    }
                }
            });
            addView(star, params);
        }
        setCountSelected(attrs == null ? 0 : attrs.getAttributeIntValue(RES_AUTO, "countSelected", 0));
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
