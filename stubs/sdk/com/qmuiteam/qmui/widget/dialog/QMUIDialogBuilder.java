package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for QMUI 1.x: builds a QMUIDialog whose body a subclass fills in onCreateContent.
 */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {
    protected Context mContext;
    protected QMUIDialog mDialog;

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    public QMUIDialog create() {
        mDialog = new QMUIDialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        onCreateContent(mDialog, root, mContext);
        mDialog.setContentView(root);
        return mDialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    protected abstract void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context);
}
