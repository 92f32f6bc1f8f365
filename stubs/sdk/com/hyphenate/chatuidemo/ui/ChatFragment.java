/*
 * Stand-in for the Easemob demo module's chat fragment: the messages of one conversation (marked read
 * while shown, updated when messages arrive) and an input that sends a typed text through the chat
 * client, with the user's nickname and avatar as ext attributes. In a group chat a button opens the
 * app's group menu (GroupMenuActivity), and typing "@" opens the app's member picker
 * (MyPickAtUserActivity), whose pick is written after the "@". haveGroupUser is set by those screens
 * once the group's members are cached.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.UserProfileManager;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a plain title bar, message list and text input in code, and sends text only. The demo
 * module's fragment extends EaseChatFragment, whose input menu also sends pictures, voice and
 * location, and whose list draws each message type with its own row layout.
 */
public class ChatFragment extends Fragment implements EMMessageListener {
    private static final int REQUEST_PICK_AT_USER = 1;
    private static final String APP_PACKAGE = "com.dradevia.genearchDev.activitys.chat.";

    public boolean haveGroupUser;

    private final List<EMMessage> messages = new ArrayList<>();
    private String toChatUsername;
    private int chatType;
    private ListView listView;
    private EditText input;
    private BaseAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        String title = args.getString(EaseConstant.EXTRA_USER_NICKNAME, toChatUsername);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(24, 24, 24, 24);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            Button groupButton = new Button(getContext());
            groupButton.setText("群信息");
            groupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(appIntent("GroupMenuActivity"));
                }
            });
            bar.addView(groupButton);
        }
        root.addView(bar);

        listView = new ListView(getContext());
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getContext());
        input = new EditText(getContext());
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            input.addTextChangedListener(new AtWatcher());
        }
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getContext());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(input.getText().toString().trim());
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> received) {
        for (EMMessage message : received) {
            if (toChatUsername.equals(message.conversationId())) {
                refresh();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_AT_USER && resultCode == Activity.RESULT_OK && data != null) {
            input.append(data.getStringExtra("nickname") + " ");
        }
    }

    private Intent appIntent(String activity) {
        return new Intent().setClassName(getContext(), APP_PACKAGE + activity).putExtra("groupId", toChatUsername);
    }

    private EMConversation.EMConversationType conversationType() {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return chatType == EaseConstant.CHATTYPE_CHATROOM ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
    }

    private void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, conversationType(), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private void sendText(String text) {
        if (text.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        UserProfileManager profile = DemoHelper.getInstance().getUserProfileManager();
        if (profile.getCurrentUserNick() != null) {
            message.setAttribute("em_nickname", profile.getCurrentUserNick());
        }
        if (profile.getCurrentUserAvatar() != null) {
            message.setAttribute("em_avatar", profile.getCurrentUserAvatar());
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "发送失败: " + error, Toast.LENGTH_SHORT).show();
                    refresh();
                }
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        input.setText("");
        refresh();
    }

    /**
     * Opens the member picker when an "@" is typed.
     */
    private class AtWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count == 1 && s.charAt(start) == '@') {
                startActivityForResult(appIntent("MyPickAtUserActivity"), REQUEST_PICK_AT_USER);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each row is a single line of text holding the sender and the message digest. A picture
         * therefore shows only as its digest, where EaseUI rows display the image itself.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            row.setPadding(24, 12, 24, 12);
            EMMessage message = messages.get(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            String sender = sent ? "我" : message.getStringAttribute("em_nickname", message.getFrom());
            String failed = message.status() == EMMessage.Status.FAIL ? " (未发送)" : "";
            row.setText(sender + ": " + EaseCommonUtils.getMessageDigest(message, parent.getContext()) + failed);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            return row;
        }
    }
}
