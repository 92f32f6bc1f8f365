/*
 * Stand-in for haibin CalendarView 3.x: the vertical layout that holds a CalendarView and the
 * content below it (here it always shows the whole month).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
