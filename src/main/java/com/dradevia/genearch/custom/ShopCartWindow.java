/*
 * Full-width shop cart popup that measures its content once at construction so the show methods
 * can place it directly above an anchor view; touches outside close it.
 */
package com.dradevia.genearch.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dradevia.genearch.R;

public class ShopCartWindow extends PopupWindow {


    private int popupHeight, popupWidth;

    public ShopCartWindow(Context context) {
        super(context);
        View contentView = View.inflate(context, R.layout.window_shop_cart, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));

        // A measure spec of 0 means unspecified, so the content reports its natural size; without
        // this the measured sizes stay 0 and the offsets below would not lift the popup.
        contentView.measure(0,0);

        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

    }

    // Shows the popup above the anchor, centred on its left edge
    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth/2, location[1] - popupHeight);
    }

    // Shows the popup above the anchor, centred on its horizontal middle
    public void showUp2(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Example: anchor at x 100 with width 200 and popup width 120 gives 100 + 100 - 60 = 140,
        // putting both middles at 200; y puts the popup's bottom at the anchor's top.
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() /2 - popupWidth/2, location[1] - popupHeight);
    }

}
