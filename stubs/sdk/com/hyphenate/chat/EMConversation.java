/*
 * Stand-in for the Easemob chat SDK: one conversation of the logged-in account (with another account,
 * a group or a chat room), holding its messages in the order they were added, with unread counts.
 */
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAConversation;

import java.util.ArrayList;
import java.util.List;

public class EMConversation extends EMBase<EMAConversation> {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.emaObject = new EMAConversation();
        this.conversationId = conversationId;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversationType.ChatRoom;
            default:
                return EMConversationType.Chat;
        }
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * The newest message, or null for a conversation without messages.
     */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }
}
