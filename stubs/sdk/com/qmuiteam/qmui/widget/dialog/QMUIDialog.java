/*
 * Stand-in for QMUI 1.x: a plain dialog without a title, and the builder of one that shows a
 * message.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {
        private final Context mContext;
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * Only the message is shown by this stub; QMUI's builder also takes a title and action
         * buttons (setTitle, addAction).
         */
        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(mContext);
            TextView messageView = new TextView(mContext);
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            messageView.setPadding(padding, padding, padding, padding);
            messageView.setText(mMessage);
            dialog.setContentView(messageView);
            return dialog;
        }
    }
}
