/*
 * A QMUI popup whose content is a scrollable list bound to the adapter passed at construction;
 * callers construct it, then call create to size and attach the list.
 */
package com.dradevia.genearchDev.fragments;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUIWrapContentListView;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

public class MyQMUIListPopup extends QMUIPopup {
    private BaseAdapter mAdapter;

    public MyQMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        super(context, direction);
        mAdapter = adapter;
    }

    /**
     * width and maxHeight become the list's layout size and height cap; dividers are removed, and
     * each call replaces the content view with a fresh list.
     */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        QMUIWrapContentListView wrapContentListView = new QMUIWrapContentListView(mContext, maxHeight);
        wrapContentListView.setLayoutParams(new FrameLayout.LayoutParams(width, maxHeight));
        wrapContentListView.setAdapter(mAdapter);
        wrapContentListView.setVerticalScrollBarEnabled(true);
        wrapContentListView.setOnItemClickListener(onItemClickListener);
        wrapContentListView.setDivider(null);
        setContentView(wrapContentListView);
    }
}
