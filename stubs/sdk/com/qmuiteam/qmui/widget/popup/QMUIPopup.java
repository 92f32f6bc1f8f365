/*
 * Stand-in for QMUI 1.x: a popup that shows its content view under (DIRECTION_BOTTOM) or over
 * (DIRECTION_TOP) an anchor view; a tap outside closes it. The content's layout width sets the
 * popup's width.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class QMUIPopup {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;

    protected Context mContext;
    private final int mDirection;
    private final PopupWindow mWindow;
    private final FrameLayout mRoot;

    public QMUIPopup(Context context, int direction) {
        mContext = context;
        mDirection = direction;
        mRoot = new FrameLayout(context);
        mWindow = new PopupWindow(context);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setContentView(mRoot);
    }

    public void setContentView(View contentView) {
        mRoot.removeAllViews();
        mRoot.addView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        mWindow.setWidth(params.width);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View anchor) {
        if (mRoot.getChildCount() == 0) {
            throw new IllegalStateException("setContentView must be called before show");
        }
        // The direction is used as given here, with no arrow drawn; QMUI's popup treats it as a
        // preference, switches sides when the anchor lacks room, and points an arrow at the
        // anchor.
        if (mDirection == DIRECTION_TOP) {
            mRoot.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + mRoot.getMeasuredHeight()));
        } else {
            mWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
