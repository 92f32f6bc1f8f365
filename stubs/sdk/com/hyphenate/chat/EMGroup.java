/*
 * Stand-in for the Easemob chat SDK: a chat group (or chat room) as the chat service holds it: id,
 * name and member accounts.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final List<String> members;

    EMGroup(String groupId, String groupName, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.members = new ArrayList<>(members);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }
}
