/*
 * Stand-in for the Easemob chat SDK: the conversations and messages of the logged-in account, kept by
 * the in-process chat service ({@link ChatService}).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void clearListeners() {
        messageListeners.clear();
    }

    void notifyReceived(final List<EMMessage> messages) {
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(Collections.unmodifiableList(messages));
                }
            }
        });
    }

    /**
     * The service keeps every account's conversations in memory, so they are loaded already.
     */
    public void loadAllConversations() {
    }

    /**
     * The logged-in account's conversations by id (empty when nobody is logged in).
     */
    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new LinkedHashMap<String, EMConversation>() : ChatService.conversations(user);
    }

    public EMConversation getConversation(String conversationId, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : ChatService.conversation(user, conversationId, type, createIfNotExists);
    }

    public boolean deleteConversation(String conversationId, boolean deleteMessages) {
        String user = EMClient.getInstance().getCurrentUser();
        return user != null && ChatService.deleteConversation(user, conversationId);
    }

    /**
     * Unread messages over all conversations of the logged-in account.
     */
    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Sends the message as the logged-in account: it is stored in the account's conversation and
     * delivered to the recipients; its status and status callback tell the outcome.
     */
    public void sendMessage(final EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        final int code;
        if (user == null) {
            code = ChatService.ERR_NOT_LOGGED_IN;
        } else {
            message.setFrom(user);
            message.setStatus(EMMessage.Status.INPROGRESS);
            code = ChatService.send(message);
        }
        message.setStatus(code == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        final EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    if (code == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onError(code, ChatService.describe(code));
                    }
                }
            });
        }
    }
}
