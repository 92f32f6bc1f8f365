/*
 * Builds its content in code: a vertical, centred LinearLayout on a rounded translucent black
 * background holding a ProgressBar and a white label. The window background is made transparent so
 * only the rounded box shows, and a touch outside does not close it.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dradevia.genearchDev.utils.ScreenUtils;

/**
 * 加载中对话框：转圈加上“加载中...”文字，显示在屏幕中央。
 */
public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The 20dp padding pads the box on all sides; half of it separates the label from the
        // spinner.
        int padding = ScreenUtils.dip2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Black with an alpha of 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(ScreenUtils.dip2px(context, 8));
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        content.addView(text);
        setContentView(content);
        // Without this, the dialog's default window background would show around the rounded box.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked; the dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
    }
}
