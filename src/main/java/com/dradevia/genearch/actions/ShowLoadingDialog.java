package com.dradevia.genearch.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.dradevia.genearch.R;
import com.dradevia.genearch.interfaces.ShowLoading;

/**
 * A small modal "loading" dialog with a spinner and a line of text. It can be shown and hidden any
 * number of times; hiding one that is not showing does nothing. The back key still closes it.
 */
public class ShowLoadingDialog implements ShowLoading {

    private static final String DEFAULT_MESSAGE = "加载中...";

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvMessage;

    public ShowLoadingDialog(Context context) {
        mContext = context;
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(DEFAULT_MESSAGE);
    }

    public void showLoadingDialog(String message) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_show_loading);
            mDialog.setCanceledOnTouchOutside(false);
            mTvMessage = mDialog.findViewById(R.id.tv_loading_message);
        }
        mTvMessage.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
