/*
 * Stand-in for the Easemob chat SDK: one chat message with its body and ext attributes. A message made
 * by createXxxSendMessage comes from the logged-in account; EMChatManager.sendMessage stores and
 * delivers it.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private Status status = Status.CREATE;
    private boolean unread;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), to);
    }

    /**
     * Null when the image file does not exist.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        if (imagePath == null || !new File(imagePath).isFile()) {
            return null;
        }
        return new EMMessage(new EMImageMessageBody(), to);
    }

    /**
     * The copy that the service hands to a recipient: same content and attributes, received and
     * unread.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(body, to);
        copy.from = from;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /**
     * The id of the conversation the message belongs to: the group for group chats and chat rooms,
     * else the other account.
     */
    public String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }
}
