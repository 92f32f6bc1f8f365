package com.dradevia.genearchDev.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dradevia.genearchDev.R;

/**
 * The settle prompt of the cart: a message with close (btnClose), cancel (btn_dialog_cancle) and
 * confirm (btn_dialog_sure); all three go to the caller's listener, which closes it with
 * hideSettingDialog. One prompt at a time.
 */
public class DialogUtils {

    private static Dialog sSettleDialog;

    public static void showSettleDialog(Context context, String message, View.OnClickListener listener) {
        hideSettingDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settle);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tv_settle_message)).setText(message);
        dialog.findViewById(R.id.btnClose).setOnClickListener(listener);
        dialog.findViewById(R.id.btn_dialog_cancle).setOnClickListener(listener);
        dialog.findViewById(R.id.btn_dialog_sure).setOnClickListener(listener);
        sSettleDialog = dialog;
        dialog.show();
    }

    public static void hideSettingDialog() {
        if (sSettleDialog != null) {
            if (sSettleDialog.isShowing()) {
                sSettleDialog.dismiss();
            }
            sSettleDialog = null;
        }
    }
}
