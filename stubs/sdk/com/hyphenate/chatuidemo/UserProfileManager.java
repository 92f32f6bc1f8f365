/*
 * Stand-in for the Easemob demo module's profile manager: the logged-in user's nickname (also set on
 * the chat service) and avatar URL, which the chat screen attaches to the messages it sends.
 */
package com.hyphenate.chatuidemo;

import com.hyphenate.chat.EMClient;

public class UserProfileManager {
    private volatile String currentUserNick;
    private volatile String currentUserAvatar;

    public void setCurrentUserNick(String nickname) {
        currentUserNick = nickname;
        EMClient.getInstance().updateCurrentUserNick(nickname);
    }

    public String getCurrentUserNick() {
        return currentUserNick;
    }

    public void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
    }

    public String getCurrentUserAvatar() {
        return currentUserAvatar;
    }
}
