/*
 * Stand-in for the Gensee SDK's document (slides) view. The stand-in's recordings have no documents,
 * so it shows an empty white page.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GSDocViewGx extends View {
    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Shows documents at their own scale; there are none to show.
     */
    public void showSourceScall() {
    }
}
