/*
 * Wraps ChatMessageAdapter's own click callback. It turns the tapped EMBase into its index in the
 * adapter's data list and passes that index to one of two optional listeners.
 */
package com.dradevia.genearchDev.fragments.message.msg;

import com.dradevia.genearch.adapter.ChatMessageAdapter;
import com.hyphenate.chat.EMBase;

import java.util.List;

/**
 * The conversation rows of the chat tab (ChatMessageAdapter), reporting a row tap or a delete tap
 * by the conversation's index in the data list.
 */
public class MyEaseConversationAdapter extends ChatMessageAdapter {

    public interface OnItemClickListener {
        void itemClicked(int position);
    }

    public interface OnItemDeleteButtonClickListener {
        void deleteButtonClicked(int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemDeleteButtonClickListener mOnItemDeleteButtonClickListener;

    public MyEaseConversationAdapter(List<EMBase> data) {
        super(data);
        // Registered once in the constructor; the listener fields are read at tap time, so they
        // can be set or changed afterwards.
        setItemClickEvent(new ItemClickEvent() {
            @Override
            public void DeleteViewClick(EMBase base, int position) {
                if (mOnItemDeleteButtonClickListener != null) {
                    // The index comes from indexOf at tap time, so it matches what getData().get
                    // returns now. An item no longer in the data gives -1.
                    mOnItemDeleteButtonClickListener.deleteButtonClicked(getData().indexOf(base));
                }
            }

            @Override
            public void ContentViewClick(EMBase base) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClicked(getData().indexOf(base));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteButtonClickListener(OnItemDeleteButtonClickListener listener) {
        mOnItemDeleteButtonClickListener = listener;
    }
}
