package com.dradevia.genearch.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevia.genearch.R;
import com.dradevia.genearch.entity.BottomNavigationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar: one item per entity, laid out side by side from the item layout
 * (icon iv_navigation_icon, title tv_navigation_title, badge tv_navigation_badge). The selected
 * item shows its checked icon and the selected text colour; a badge shows when its number is above
 * zero. Tapping an item selects it.
 */
public class BottomNavigationBar extends LinearLayout {

    public interface IBnbItemSelectListener {
        void onBnbItemSelect(int position);
    }

    private int mItemLayout;
    private int mTextSelectedColor = Color.BLACK;
    private int mTextUnSelectedColor = Color.GRAY;
    private List<BottomNavigationEntity> mEntities;
    private final List<View> mItems = new ArrayList<>();
    private IBnbItemSelectListener mListener;
    private int mCurrentPosition = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmItemLayout(int itemLayout) {
        mItemLayout = itemLayout;
    }

    public void setmTextSelectedColor(int color) {
        mTextSelectedColor = color;
    }

    public void setmTextUnSelectedColor(int color) {
        mTextUnSelectedColor = color;
    }

    public void setBnbItemSelectListener(IBnbItemSelectListener listener) {
        mListener = listener;
    }

    public List<BottomNavigationEntity> getEntities() {
        return mEntities;
    }

    /**
     * Builds one item per entity; none is selected until setCurrentPosition.
     */
    public void setEntities(List<BottomNavigationEntity> entities) {
        mEntities = entities;
        removeAllViews();
        mItems.clear();
        mCurrentPosition = -1;
        if (entities == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < entities.size(); i++) {
            View item = inflater.inflate(mItemLayout, this, false);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(position);
                }
            });
            addView(item, params);
            mItems.add(item);
            refreshItem(i);
        }
    }

    /**
     * Selects the item and tells the listener, also when it was already selected.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        int previous = mCurrentPosition;
        mCurrentPosition = position;
        if (previous >= 0 && previous != position) {
            refreshItem(previous);
        }
        refreshItem(position);
        if (mListener != null) {
            mListener.onBnbItemSelect(position);
        }
    }

    /**
     * Redraws one item from its entity (icon, title colour, badge).
     */
    public void refreshItem(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        BottomNavigationEntity entity = mEntities.get(position);
        View item = mItems.get(position);
        boolean selected = position == mCurrentPosition;
        ImageView icon = item.findViewById(R.id.iv_navigation_icon);
        TextView title = item.findViewById(R.id.tv_navigation_title);
        TextView badge = item.findViewById(R.id.tv_navigation_badge);
        icon.setImageResource(selected ? entity.getCheckedIcon() : entity.getUncheckedIcon());
        title.setText(entity.getText());
        title.setTextColor(selected ? mTextSelectedColor : mTextUnSelectedColor);
        int badgeNum = entity.getBadgeNum();
        badge.setVisibility(badgeNum > 0 ? VISIBLE : GONE);
        badge.setText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
    }
}
