/*
 * Stand-in for the Easemob chat SDK: the logged-in account's push settings on the in-process chat
 * service: the groups whose messages give no notification.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class EMPushManager {
    EMPushManager() {
    }

    public void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(ChatService.ERR_NOT_LOGGED_IN, ChatService.describe(ChatService.ERR_NOT_LOGGED_IN));
        }
        ChatService.setNoPush(user, groupIds, noPush);
    }

    public List<String> getNoPushGroups() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? java.util.Collections.<String>emptyList() : ChatService.noPushGroupsOf(user);
    }
}
