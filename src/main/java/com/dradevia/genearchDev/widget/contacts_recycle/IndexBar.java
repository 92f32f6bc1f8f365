/*
 * A plain AppCompatTextView subclass with only the two standard constructors, so it behaves as a
 * text view when used in layouts.
 */
package com.dradevia.genearchDev.widget.contacts_recycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字母索引旁的提示块，显示布局里给出的文字。
 */
public class IndexBar extends AppCompatTextView {

    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
