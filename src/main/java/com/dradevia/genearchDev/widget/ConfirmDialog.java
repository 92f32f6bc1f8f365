/*
 * A two-button confirm dialog that wraps an AlertDialog with a custom layout. The constructor
 * shows it at once, and callers then set the message, the positive action and the button text on
 * the dialog while it is already visible. Cancel always dismisses, while the positive button only
 * runs the listener it is given.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dradevia.genearchDev.R;

/**
 * 确认对话框，带两个按钮，
 * 使用该dialog
 * ConfirmDialog dialog = new ConfirmDialog(activity);
 * dialog.setMessage("测试");
 * dialog.setPositiveButton(onClickListener);
 */
public class ConfirmDialog {

    AlertDialog ad;
    Context context;
    TextView tvMessage;
    TextView quxiao;
    TextView queding;
    TextView tvHint;

    public ConfirmDialog(Context context) {
        this.context = context;
        ad = new AlertDialog.Builder(context).create();
        // Showing first lets the custom layout replace the content AlertDialog installs when it is
        // created. The views below are looked up in that replaced content.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_custom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_ALT_FOCUSABLE_IM allows the soft keyboard for text fields in the layout.
        ad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        queding = (TextView) window.findViewById(R.id.tv_ok);
        quxiao = (TextView) window.findViewById(R.id.tv_cancel);
        tvMessage = (TextView) window.findViewById(R.id.tv_up);
        tvHint = (TextView) window.findViewById(R.id.tv_hint);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    public void setMessage(String msg) {
        tvMessage.setText(msg);
    }

    public void setMessage(CharSequence cs) {
        tvMessage.setText(cs);
    }

    /**
     * GONE also removes the hint's space from the layout.
     */
    public void setHintMessageVisible(boolean visible) {
        tvHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * The listener replaces any earlier one and does not dismiss. Call dismisss from it to close
     * the dialog.
     */
    public void setPositiveButton(View.OnClickListener clickListener){
        queding.setOnClickListener(clickListener);
    }

    public void setPositiveButtonString(String str){
        queding.setText(str);
    }

    public void setNegativeButtonVisibility(int visibility){
        quxiao.setVisibility(visibility);
    }

    /**
     * Does nothing if the dialog is already closed.
     */
    public void dismisss() {
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
        }
    }

    public TextView getMessageTextView(){
        return tvMessage;
    }

    public TextView getPositiveTextView(){
        return queding;
    }

    public TextView getNegativeTextView(){
        return quxiao;
    }
}
