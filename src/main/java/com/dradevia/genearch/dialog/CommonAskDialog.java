/*
 * Shows a confirm/cancel prompt with a title and a message, and calls the supplied callback only
 * when the confirm view is tapped. The constructor inflates the layout, wires both buttons to one
 * shared listener and fills in both texts. showDialog shows the prompt and then stretches the
 * window to full width. Any dismissal, by a button or a touch outside, clears the two text view
 * references.
 */
package com.dradevia.genearch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dradevia.genearch.R;

public class CommonAskDialog extends Dialog {
    private ClickEvent clickEvent;
    private TextView mTvTitle;
    private TextView mTvMsg;

    /**
     * clickEvent may be null, in which case confirming only dismisses the dialog.
     */
    public CommonAskDialog(Context context, String mTitle, String msg, ClickEvent clickEvent) {
        super(context, R.style.ViewDialog);
        this.clickEvent = clickEvent;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_ask, null, false);
        setContentView(view);
        mTvTitle = view.findViewById(R.id.tv_dialog_title);
        mTvMsg = view.findViewById(R.id.tv_dialog_msg);
        // onClickListener is a field initializer, so it is already assigned when the constructor
        // body runs and wires it here.
        view.findViewById(R.id.tv_dialog_cancle).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(onClickListener);

        mTvTitle.setText(mTitle);
        mTvMsg.setText(msg);

        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvTitle = null;
                mTvMsg = null;
            }
        });
    }

    public void showDialog() {
        show();

        // The attributes are changed after show(), once the window exists: the width fills the
        // screen and the height follows the content.
        WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(windowAttributes);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dialog_cancle:
                    dismiss();
                    break;
                case R.id.tv_dialog_sure:
                    // The dialog is dismissed before the callback runs, so the callback sees a
                    // dialog that is already closing.
                    dismiss();
                    if (clickEvent != null)
                        clickEvent.sureEvent();
                    break;
            }
        }
    };

    public interface ClickEvent {
        void sureEvent();
    }
}
