/*
 * Stand-in for the EaseUI module's index bar: a column of initial letters (A-Z, #) beside a list;
 * touching a letter scrolls the list to the first row of that section, as the list's adapter
 * (a SectionIndexer) tells it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class EaseSidebar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A touch in this stub only scrolls the list; EaseUI's sidebar also shows the touched
        // letter in a floating header over the list and changes its own background until the
        // finger lifts.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            scrollTo(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(String letter) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        if (sections == null) {
            return;
        }
        for (int section = 0; section < sections.length; section++) {
            if (letter.equals(String.valueOf(sections[section]))) {
                listView.setSelection(indexer.getPositionForSection(section) + listView.getHeaderViewsCount());
                return;
            }
        }
    }
}
