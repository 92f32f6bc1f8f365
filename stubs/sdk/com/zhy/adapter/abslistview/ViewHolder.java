/*
 * Stand-in for zhy base-adapter: the holder of one ListView row, kept in the row's tag so that a
 * recycled row keeps its found child views. It finds and sets them through a base-rvadapter
 * ViewHolder of the same row.
 */
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private final com.zhy.adapter.recyclerview.base.ViewHolder mViews;

    public ViewHolder(Context context, View itemView) {
        mViews = new com.zhy.adapter.recyclerview.base.ViewHolder(context, itemView);
        itemView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (ViewHolder) convertView.getTag();
    }

    public <T extends View> T getView(int viewId) {
        return mViews.getView(viewId);
    }

    public View getConvertView() {
        return mViews.getConvertView();
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        mViews.setText(viewId, text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        mViews.setVisible(viewId, visible);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        mViews.setImageResource(viewId, resId);
        return this;
    }
}
