package com.dradevia.genearchDev.response.msg;

/**
 * A chat partner (person or group) as the chat lists show it.
 */
public interface IContactBean {

    /**
     * The name the logged-in parent goes by in this chat, e.g. "小明的妈妈".
     */
    String getUserNickname();

    String getNickName();

    /**
     * The student this chat belongs to.
     */
    int getStudentId();

    /**
     * Section header shown above this entry, or null.
     */
    String getTitle();

    String getAvatarUrl();
}
