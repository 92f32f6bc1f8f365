/*
 * Full-screen popup base class. The constructor inflates the layout id that a subclass returns
 * from getLayoutInflater and sets it as the content. It covers the screen with a translucent black
 * backdrop (alpha byte 0x56), then passes the inflated view to init. show centres the popup in the
 * anchor's window, and dismiss does nothing when the popup is not showing.
 */
package com.dradevia.genearchDev.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopwind extends PopupWindow {
    protected Activity context;
    private boolean focusflag = false;

    public BasePopwind(Activity context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutInflater and init run from the constructor, so a subclass's own field
        // initialisers have not run yet when they are called.
        View v = inflater.inflate(getLayoutInflater(), null);
        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(
                0x56000000);
        this.setBackgroundDrawable(dw);
        init(v);
    }

    protected abstract int getLayoutInflater();

    protected void setFoucusable(boolean flag) {
        this.focusflag = flag;
        this.setFocusable(focusflag);
    }

    protected abstract void init(View v);

    public void show(View anchor) {
        this.showAtLocation(anchor, Gravity.CENTER, 0, 0);

    }

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            super.dismiss();
        }
    }
}
