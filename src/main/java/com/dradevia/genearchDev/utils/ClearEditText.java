/*
 * Reuses the end compound drawable slot as the clear icon. The focus listener and a text watcher
 * show or hide it, and onTouchEvent turns an up-touch inside that slot into clearing the text.
 */
package com.dradevia.genearchDev.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input field with a clear icon at its end, shown while it has focus and text; tapping the
 * icon empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private boolean mHasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An end drawable set in XML becomes the clear icon; the platform's clear icon is used
        // only when there is none.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) getTextSize();
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here to
        // a square of the text size; for example, 42 px text gives a 42x42 icon.
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the field is unfocused leaves the icon hidden.
                if (mHasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null end drawable means the icon is showing; while it is hidden, touches pass
        // through unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon area runs from where the total right padding, including the drawable,
            // begins to where the plain right padding starts.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
