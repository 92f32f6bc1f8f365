package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for QMUI 1.x: a plain dialog, made by its builders (a message; a list with one checked
 * row).
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** A dialog that shows a message. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            TextView messageView = new TextView(context);
            messageView.setText(mMessage);
            parent.addView(messageView);
        }
    }

    /** A dialog listing items with the checked one marked; a tap checks a row and tells the listener. */
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mOnClickListener;
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mOnClickListener = listener;
            return this;
        }

        @Override
        protected void onCreateContent(final QMUIDialog dialog, ViewGroup parent, Context context) {
            ListView listView = new ListView(context);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, mItems));
            if (mCheckedIndex >= 0 && mCheckedIndex < mItems.length) {
                listView.setItemChecked(mCheckedIndex, true);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    mCheckedIndex = position;
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(dialog, position);
                    }
                }
            });
            parent.addView(listView);
        }
    }
}
