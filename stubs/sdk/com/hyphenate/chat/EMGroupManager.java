/*
 * Stand-in for the Easemob chat SDK: the groups the logged-in account is a member of, as loaded from the
 * in-process chat service ({@link ChatService}) by loadAllGroups.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {
    private final Map<String, EMGroup> loaded = new LinkedHashMap<>();

    EMGroupManager() {
    }

    synchronized void clear() {
        loaded.clear();
    }

    public synchronized void loadAllGroups() {
        loaded.clear();
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            for (EMGroup group : ChatService.groupsOf(user)) {
                loaded.put(group.getGroupId(), group);
            }
        }
    }

    /**
     * A loaded group, or null.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return loaded.get(groupId);
    }
}
