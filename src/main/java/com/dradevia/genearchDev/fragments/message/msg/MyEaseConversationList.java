/*
 * Builds itself in code as a vertical stack: the inflated message header, then a RecyclerView that
 * fills the rest of the height. refresh reloads both parts: the adapter gets a freshly sorted list
 * from the chat client, and the two header badges get unread counts from SkyMessageHelp. getItem,
 * removeItem and isEmpty work on the adapter's current data, meaning what the last refresh loaded
 * minus any removals.
 */
package com.dradevia.genearchDev.fragments.message.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.SkyConversation;
import com.dradevia.genearchDev.utils.SkyMessageHelp;
import com.hyphenate.chat.EMBase;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表：顶部是“系统通知 / 考勤通知”两个入口（带未读数），下面是聊天会话，按最后一条消息时间从新到旧排列；
 * 聊天室和没有消息的会话不列出。
 */
public class MyEaseConversationList extends LinearLayout {

    public interface HeaderOnClickListener {
        void leftOnClick();

        void rightOnClick();
    }

    private final MyEaseConversationAdapter mAdapter;
    private final TextView mTvSystemPoint;
    private final TextView mTvAttendancePoint;
    /**
     * Read when a header entry is tapped, so it may be set after construction; while it is null,
     * the taps are ignored.
     */
    private HeaderOnClickListener mHeaderOnClickListener;

    public MyEaseConversationList(Context context) {
        this(context, null);
    }

    public MyEaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The adapter starts empty; rows appear only once refresh is called.
        mAdapter = new MyEaseConversationAdapter(new ArrayList<EMBase>());
        View header = View.inflate(context, R.layout.header_message, null);
        mTvSystemPoint = header.findViewById(R.id.tv_header_system_point);
        mTvAttendancePoint = header.findViewById(R.id.tv_header_attendance_point);
        header.findViewById(R.id.view_header_system).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeaderOnClickListener != null) {
                    mHeaderOnClickListener.leftOnClick();
                }
            }
        });
        header.findViewById(R.id.view_header_attendance).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeaderOnClickListener != null) {
                    mHeaderOnClickListener.rightOnClick();
                }
            }
        });
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(mAdapter);
        // Height 0 with weight 1 lets the list take whatever height the header leaves.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Reloads the conversations from the chat client and the notice counts from SkyMessageHelp.
     */
    public void refresh() {
        mAdapter.setNewData(loadConversations());
        showUnread(mTvSystemPoint, SkyMessageHelp.getInstance().getSystemNotifyConversion());
        showUnread(mTvAttendancePoint, SkyMessageHelp.getInstance().getAttendNotifyConversion());
    }

    private static void showUnread(TextView point, SkyConversation conversation) {
        // A missing conversation counts as zero, and a zero badge is hidden rather than showing
        // "0".
        int count = conversation == null ? 0 : conversation.getUnreadMsgCount();
        point.setText(String.valueOf(count));
        point.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private static List<EMBase> loadConversations() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Filtering runs before the sort, so the comparator only sees conversations that hold
            // messages.
            if (conversation.getType() != EMConversation.EMConversationType.ChatRoom
                    && conversation.getAllMessages().size() != 0) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                // Compares instead of subtracting the longs, and returns 1 when b is newer, so
                // newer conversations come first. Last times 100 and 200 put the 200 one ahead.
                return ta == tb ? 0 : (tb > ta ? 1 : -1);
            }
        });
        // Copied into a list of EMBase, the element type the adapter works with.
        return new ArrayList<EMBase>(conversations);
    }

    public EMBase getItem(int position) {
        // Positions are those of the adapter's data, the same ones MyEaseConversationAdapter
        // reports to its listeners.
        return mAdapter.getData().get(position);
    }

    public void removeItem(EMBase item) {
        mAdapter.getData().remove(item);
        // The item is found by equals in the adapter's data, and the whole list is then redrawn.
        mAdapter.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mAdapter.getData().isEmpty();
    }

    public void setAdapterOnItemClickListener(MyEaseConversationAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void setAdapterDeleteButtonClickListener(MyEaseConversationAdapter.OnItemDeleteButtonClickListener listener) {
        mAdapter.setOnItemDeleteButtonClickListener(listener);
    }

    public void setHeaderOnClickListener(HeaderOnClickListener listener) {
        mHeaderOnClickListener = listener;
    }
}
