package com.dradevia.genearchDev.utils;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.Map;

/**
 * Counts for the unread-message hints.
 */
public class MessageHintUtils {

    /**
     * Unread chat messages over all conversations, chat rooms left out.
     */
    public static int messageCount(Context context) {
        int count = 0;
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        if (conversations == null) {
            return 0;
        }
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getType() != EMConversation.EMConversationType.ChatRoom) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }
}
