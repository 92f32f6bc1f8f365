/*
 * Base for list dialogs with no title bar that close on a tap outside. onCreate sets the content
 * layout before calling initViews, so subclasses can find the list there. closeDialog only
 * dismisses.
 */
package com.dradevia.genearchDev.h5;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.dradevia.genearchDev.R;

/**
 * 操作列表对话框：内容是一个 id 为 lv_dialog 的 ListView，由子类在 initViews() 里填充并处理点击。
 */
public abstract class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_custom);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public abstract void initViews();

    public void closeDialog() {
        dismiss();
    }
}
