/*
 * Subclasses QMUIDialog only to give it a builder for a single-choice list. The builder gathers
 * labels and a click listener, then create() builds the dialog with a ListView as its content,
 * preselecting mCheckedIndex when it is in range. A tap records the position, closes the dialog
 * and forwards the click to the listener.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * QMUI 对话框，附带一个单选列表构建器：列表项可以是任意对象（Checkable 显示其文字，其它显示 toString()）。
 */
public class MyQMUIDialog extends QMUIDialog {

    public MyQMUIDialog(Context context) {
        super(context);
    }

    /**
     * 单选列表：点选一项后对话框关闭，再把点选的位置交给监听器。
     */
    public static class CheckableListDialogBuilder {
        private final Context mContext;
        /**
         * -1 means no row is preselected.
         */
        private int mCheckedIndex = -1;
        private final List<CharSequence> mLabels = new ArrayList<>();
        private AdapterView.OnItemClickListener mListener;

        public CheckableListDialogBuilder(Context context) {
            mContext = context;
        }

        public CheckableListDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        /**
         * Each call appends more labels but replaces the listener. A Checkable contributes
         * getText(); anything else goes through String.valueOf, so a null item shows as "null".
         */
        public CheckableListDialogBuilder addItems(List<?> items, AdapterView.OnItemClickListener listener) {
            if (items != null) {
                for (Object item : items) {
                    mLabels.add(item instanceof Checkable ? ((Checkable) item).getText() : String.valueOf(item));
                }
            }
            mListener = listener;
            return this;
        }

        public QMUIDialog create() {
            final MyQMUIDialog dialog = new MyQMUIDialog(mContext);
            // Requested before setContentView, as window features must be set before content is
            // added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ListView listView = new ListView(mContext);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // The adapter wraps mLabels itself, so labels added later show up in a dialog that
            // create() has already built.
            listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, mLabels));
            // An index outside the label list is ignored and nothing is preselected.
            if (mCheckedIndex >= 0 && mCheckedIndex < mLabels.size()) {
                listView.setItemChecked(mCheckedIndex, true);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stored on the builder, so a later create() from the same builder preselects
                    // the row tapped last.
                    mCheckedIndex = position;
                    // The dialog closes before the listener runs.
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            dialog.setContentView(listView);
            return dialog;
        }

        /**
         * Builds a new dialog from the current builder state and shows it at once.
         */
        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
