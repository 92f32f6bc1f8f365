package com.hyphenate.easeui;

/**
 * Stand-in for the EaseUI module: the extras the app hands to the chat screen (ChatActivity) and the
 * chat types it gives as "chatType".
 */
public class EaseConstant {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_NICKNAME = "userNickName";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
