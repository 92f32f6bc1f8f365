/*
 * Stand-in for the EaseUI module's helpers: a one-line digest of a message for the conversation list;
 * an unread group message that mentions the user (EaseAtMessageHelper) is marked [有人@我].
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseAtMessageHelper;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        if (message.getBody() instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) message.getBody()).getMessage();
            boolean atMe = message.isUnread() && message.getChatType() != EMMessage.ChatType.Chat
                    && EaseAtMessageHelper.get().isAtMe(text);
            return atMe ? "[有人@我]" + text : text;
        }
        return "[图片]";
    }
}
