/*
 * Conversation list screen that adds a connection-error banner, reloads conversation data from the
 * server on each resume or on an "updateMute" event, and routes taps to chat, delete and
 * notification screens. initView inflates the banner and registers with EventBus, and
 * onDestroyView unregisters, so the subscriber is only live while the view exists. After a
 * successful fetch or a deletion, the int 1 is posted under the tag "EventMessageReceived" for
 * other subscribers. The class is abstract and package-private, and MsgFragmentShenzhen extends it
 * only to supply a layout id.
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

abstract class BaseMsgFragment extends MyEaseConversationListFragment {

    /**
     * Message line inside the inflated banner; it is set in initView, so onConnectionDisconnected
     * relies on initView having run first or this field is still null.
     */
    private TextView errorText;

    @Override
    protected void initView() {
        super.initView();
        // The banner is inflated with no parent and then added to errorItemContainer, a container
        // provided by the parent class.
        LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
        // This registration is what lets posts tagged "updateMute" reach refreshData; it is undone
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A server fetch runs on every resume, so the list is reloaded each time the screen comes
        // back to the front; refreshData never reads the value 1.
        refreshData(1);
    }

    /**
     * 从服务器拉取会话数据，成功后刷新列表
     */
    @Subscriber(tag = "updateMute")
    private void refreshData(int position) {
        // Runs both from onResume and from EventBus for any post tagged "updateMute" with an int
        // payload; the outcome is handled in the callback below.
        SkyMessageHelp.getInstance().getDataFromServer(new SkyMessageHelp.MessageCallback() {
            @Override
            public void refresh(boolean success, SkyConversation message) {
                // A failed fetch does nothing, so the list keeps what it showed before; the
                // message argument is not read here.
                if (success) {
                    try {
                        // The BaseMsgFragment.this qualifier is required: inside the anonymous
                        // callback a bare refresh() would resolve to the callback's own
                        // refresh(boolean, SkyConversation) and not compile. Exceptions from the
                        // reload or the post are printed, not rethrown.
                        BaseMsgFragment.this.refresh();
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
                // getItem returns EMBase, and this cast takes every tapped row to be an
                // EMConversation, unlike the delete handler, which checks with instanceof first.
                EMConversation conversation = (EMConversation) l.getItem(position);
                String username = conversation.conversationId();
                // Tapping the conversation whose id is the logged-in user only shows a toast; no
                // chat opens.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // 进入聊天页面
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Only group conversations get a chatType extra: ChatRoom gets 3, any other
                    // group type gets 2, and one-to-one chats carry no chatType extra.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", 3);
                        } else {
                            intent.putExtra("chatType", 2);
                        }

                    }
                    // One try block covers everything up to startActivity, so an exception in any
                    // lookup means no chat opens and only a stack trace is printed.
                    try {
                        intent.putExtra("userId", username);
                        // The application-wide contact list may be null; then user stays null and
                        // the fallbacks below pick the nickname.
                        Contacts contacts = SkyApplication.getInstance().getContacts();
                        IContactBean user = null;
                        if (null != contacts) {
                            user = contacts.getIContactBeanByHuanxinId(conversation.conversationId());
                        }
                        // Nickname by type: GroupChat uses the contact's nickname, else the name
                        // of the locally known group; Chat uses the contact, else
                        // SkyContact.findByHxusername; ChatRoom gets no userNickName. Example: a
                        // group chat with no matching contact but a known group passes that
                        // group's name.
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
                        BaseMsgFragment.this.startActivity(intent);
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
                // The instanceof check guards the cast; a row that is not a conversation is
                // neither deleted through the chat manager nor removed from the list.
                EMBase removeObject = l.getItem(position);
                if (removeObject instanceof EMConversation) {
                    EMClient.getInstance().chatManager().deleteConversation(((EMConversation) removeObject).conversationId(), false);
                    l.removeItem(removeObject);
                }
                // The empty placeholder and the event post run even when nothing was removed.
                empty.setVisibility(l.isEmpty() ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(1, "EventMessageReceived");
            }
        }
        );
        conversationListView.setHeaderOnClickListener(new MyEaseConversationList.HeaderOnClickListener() {
            @Override
            public void leftOnClick() {
                // The left header opens the conversation from getSystemNotifyConversion and the
                // right one the conversation from getAttendNotifyConversion, both in
                // SkyMessageActivity under the extra key "SkyConversation".
                Intent intent = new Intent(getContext(), SkyMessageActivity.class);
                intent.putExtra("SkyConversation", SkyMessageHelp.getInstance().getSystemNotifyConversion());
                startActivity(intent);
            }

            @Override
            public void rightOnClick() {
                Intent intent = new Intent(getContext(), SkyMessageActivity.class);
                intent.putExtra("SkyConversation", SkyMessageHelp.getInstance().getAttendNotifyConversion());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // NetUtils.hasNetwork splits the cases: with a network but no chat connection the
        // server-connection message shows; with no network the network message shows.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView so no "updateMute" post reaches this fragment
        // after its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
