/*
 * Public, concrete conversation list with the same behaviour as BaseMsgFragment, but extending
 * MyEaseConversationListFragment directly and keeping that class's layout. Setup runs in two
 * steps, initView adding the error banner and EventBus registration and setUpView wiring tap,
 * delete and header listeners onto conversationListView. Server data is pulled on resume and on
 * "updateMute" posts, and both successful fetches and deletions announce themselves with the tag
 * "EventMessageReceived". onDestroyView removes the EventBus registration.
 */
package com.dradevia.genearchDev.fragments.message.msg;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMBase;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.util.NetUtils;
import com.dradevia.genearch.model.SkyContact;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.activitys.message.SkyMessageActivity;
import com.dradevia.genearchDev.response.SkyConversation;
import com.dradevia.genearchDev.response.msg.Contacts;
import com.dradevia.genearchDev.response.msg.IContactBean;
import com.dradevia.genearchDev.utils.SkyMessageHelp;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MsgFragment extends MyEaseConversationListFragment {

    /**
     * Text of the error banner, assigned in initView and changed only by onConnectionDisconnected.
     */
    private TextView errorText;

    @Override
    protected void initView() {
        super.initView();
        // The error layout is inflated without a root and attached to the inherited
        // errorItemContainer.
        LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
        // Needed for the "updateMute" subscriber below; balanced by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the server each time the fragment resumes; the argument 1 is ignored by
        // refreshData.
        refreshData(1);
    }

    /**
     * 从服务器拉取会话数据，成功后刷新列表
     */
    @Subscriber(tag = "updateMute")
    private void refreshData(int position) {
        // EventBus delivers "updateMute" posts carrying an int here, and onResume calls it
        // directly; the result comes back through MessageCallback.
        SkyMessageHelp.getInstance().getDataFromServer(new SkyMessageHelp.MessageCallback() {
            @Override
            public void refresh(boolean success, SkyConversation message) {
                // On failure the callback returns without touching the list.
                if (success) {
                    try {
                        // MsgFragment.this is needed because the callback's own refresh(boolean,
                        // SkyConversation) would shadow the fragment's refresh() if called bare.
                        // An exception from the reload or post is only printed.
                        MsgFragment.this.refresh();
                        EventBus.getDefault().post(1, "EventMessageReceived");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // 注册上下文菜单
        registerForContextMenu(conversationListView);
        conversationListView.setAdapterOnItemClickListener(new MyEaseConversationAdapter.OnItemClickListener() {
            @Override
            public void itemClicked(int position) {
                final MyEaseConversationList l = conversationListView;
                // The row is cast straight to EMConversation; the delete handler below instead
                // checks the type.
                EMConversation conversation = (EMConversation) l.getItem(position);
                String username = conversation.conversationId();
                // A conversation with the current user's own id triggers the
                // Cant_chat_with_yourself toast and nothing else.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // 进入聊天页面
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // ChatRoom maps to chatType 3 and other group conversations to 2; non-group
                    // chats get no chatType extra.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", 3);
                        } else {
                            intent.putExtra("chatType", 2);
                        }

                    }
                    // If any contact or group lookup throws, the stack trace is printed and
                    // startActivity is skipped.
                    try {
                        intent.putExtra("userId", username);
                        // getContacts may return null, leaving user null for the type-specific
                        // fallbacks.
                        Contacts contacts = SkyApplication.getInstance().getContacts();
                        IContactBean user = null;
                        if (null != contacts) {
                            user = contacts.getIContactBeanByHuanxinId(conversation.conversationId());
                        }
                        // GroupChat falls back from contact nickname to the local group's name,
                        // Chat falls back to SkyContact.findByHxusername, and ChatRoom sets no
                        // nickname. Example: a one-to-one chat absent from Contacts but found by
                        // findByHxusername passes that contact's nickname.
                        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                            if (user != null) {
                                intent.putExtra("userNickName", user.getNickName());
                            } else {
                                EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                                if (null != group) {
                                    intent.putExtra("userNickName", group.getGroupName());
                                }
                            }
                        } else if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                            if (user == null) {
                                user = SkyContact.findByHxusername(conversation.conversationId());
                            }
                            if (user != null) {
                                intent.putExtra("userNickName", user.getNickName());
                            }
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 设置list item里的控件的点击事件
        conversationListView.setAdapterDeleteButtonClickListener(new MyEaseConversationAdapter.OnItemDeleteButtonClickListener() {
            @Override
            public void deleteButtonClicked(int position) {
                final MyEaseConversationList l = conversationListView;
                // Only an EMConversation item is deleted from the chat manager and removed from
                // the list; other item types are left alone.
                EMBase removeObject = l.getItem(position);
                if (removeObject instanceof EMConversation) {
                    EMClient.getInstance().chatManager().deleteConversation(((EMConversation) removeObject).conversationId(), false);
                    l.removeItem(removeObject);
                }
                // Shows the empty placeholder once the last row is gone and hides it otherwise,
                // then posts "EventMessageReceived" regardless.
                empty.setVisibility(l.isEmpty() ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(1, "EventMessageReceived");
            }
        });
        conversationListView.setHeaderOnClickListener(new MyEaseConversationList.HeaderOnClickListener() {
            @Override
            public void leftOnClick() {


                // Left header opens SkyMessageActivity with the system notification conversation
                // under "SkyConversation".
                Intent intent = new Intent(getContext(), SkyMessageActivity.class);
                intent.putExtra("SkyConversation", SkyMessageHelp.getInstance().getSystemNotifyConversion());
                startActivity(intent);
            }

            @Override
            public void rightOnClick() {
                // Right header opens the same activity with the conversation from
                // getAttendNotifyConversion.
                Intent intent = new Intent(getContext(), SkyMessageActivity.class);
                intent.putExtra("SkyConversation", SkyMessageHelp.getInstance().getAttendNotifyConversion());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With a network present the failure is on the chat server side, so that message is shown;
        // without one the network message is shown.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
