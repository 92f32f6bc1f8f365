/*
 * Stand-in for the Gensee SDK's video surface. Nothing is decoded here, so it shows a black area.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {
    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
