/*
 * Stand-in for the Easemob chat service, a server these machines lack, held in the app's process.
 * The chat accounts and groups are the ones the app's backend sets: the backend stand-in calls
 * {@link #setAccount} when it issues or changes an account's hxusername/hxpassword, and {@link #putGroup}
 * for the chat groups it hands out. Each account has its own store of conversations (its device's
 * database). A message sent to an account or a group is added to the sender's store and, unread, to the
 * store of each recipient (the other account, or every other member of the group); the listeners of
 * the client are told when the logged-in account receives one. {@link #send} sends as any account, so
 * that the other side of a chat can answer.
 * Login rule: a login succeeds only for an account set here, with the password set here, while no
 * other account is logged in on the client; else it fails with one of the codes below.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatService {
    public static final int ERR_NOT_LOGGED_IN = 1;
    public static final int ERR_NO_ACCOUNT = 2;
    public static final int ERR_WRONG_PASSWORD = 3;
    public static final int ERR_OTHER_ACCOUNT_LOGGED_IN = 4;
    public static final int ERR_NO_RECIPIENT = 5;
    public static final int ERR_NOT_IN_GROUP = 6;

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> nicknames = new HashMap<>();
    private static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private static final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private static final Map<String, Set<String>> noPushGroups = new HashMap<>();

    private ChatService() {
    }

    /**
     * Forgets every account, group and stored message, and ends the client's session (the service
     * starts over, as the backend does when its seed is put back).
     */
    public static synchronized void reset() {
        passwords.clear();
        nicknames.clear();
        groups.clear();
        stores.clear();
        noPushGroups.clear();
        EMClient.getInstance().logout(false);
    }

    /**
     * Creates the account, or gives it a new password.
     */
    public static synchronized void setAccount(String username, String password) {
        passwords.put(username, password);
    }

    /**
     * Creates the group (or chat room), or replaces its name and members.
     */
    public static synchronized void putGroup(String groupId, String groupName, List<String> members) {
        groups.put(groupId, new EMGroup(groupId, groupName, members));
    }

    /**
     * Sends the message as its sender ({@link EMMessage#getFrom()}): adds it to the sender's store, then
     * a received copy to each recipient's store. Answers 0, or the error code when there is no such
     * recipient or the sender is not a member of the group; the sender keeps the message either way.
     */
    public static int send(EMMessage message) {
        List<EMMessage> forCurrentUser = new ArrayList<>();
        int code;
        synchronized (ChatService.class) {
            store(message.getFrom(), message);
            List<String> recipients = new ArrayList<>();
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                code = passwords.containsKey(message.getTo()) ? 0 : ERR_NO_RECIPIENT;
                recipients.add(message.getTo());
            } else {
                EMGroup group = groups.get(message.getTo());
                code = group == null ? ERR_NO_RECIPIENT
                        : group.getMembers().contains(message.getFrom()) ? 0 : ERR_NOT_IN_GROUP;
                if (group != null) {
                    recipients.addAll(group.getMembers());
                    recipients.remove(message.getFrom());
                }
            }
            if (code == 0) {
                String currentUser = EMClient.getInstance().getCurrentUser();
                for (String recipient : recipients) {
                    EMMessage copy = message.receivedCopy();
                    store(recipient, copy);
                    if (recipient.equals(currentUser)) {
                        forCurrentUser.add(copy);
                    }
                }
            }
        }
        if (!forCurrentUser.isEmpty()) {
            EMClient.getInstance().chatManager().notifyReceived(forCurrentUser);
        }
        return code;
    }

    static String describe(int code) {
        switch (code) {
            case ERR_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_NO_ACCOUNT:
                return "no such account";
            case ERR_WRONG_PASSWORD:
                return "wrong password";
            case ERR_OTHER_ACCOUNT_LOGGED_IN:
                return "another account is logged in";
            case ERR_NO_RECIPIENT:
                return "no such account or group";
            default:
                return "not a member of the group";
        }
    }

    static synchronized int checkLogin(String username, String password, String currentUser) {
        if (currentUser != null && !currentUser.equals(username)) {
            return ERR_OTHER_ACCOUNT_LOGGED_IN;
        }
        if (username == null || !passwords.containsKey(username)) {
            return ERR_NO_ACCOUNT;
        }
        return passwords.get(username).equals(password) ? 0 : ERR_WRONG_PASSWORD;
    }

    static synchronized void setNickname(String username, String nickname) {
        nicknames.put(username, nickname);
    }

    /**
     * Adds the message to the account's conversation that it belongs to, creating the conversation.
     */
    static synchronized void store(String username, EMMessage message) {
        conversation(username, message.conversationId(), EMConversation.typeOf(message.getChatType()), true)
                .add(message);
    }

    static synchronized EMConversation conversation(String username, String conversationId,
                                                    EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> store = stores.get(username);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(username, store);
        }
        EMConversation conversation = store.get(conversationId);
        if (conversation == null && create) {
            conversation = new EMConversation(conversationId, type);
            store.put(conversationId, conversation);
        }
        return conversation;
    }

    static synchronized Map<String, EMConversation> conversations(String username) {
        Map<String, EMConversation> store = stores.get(username);
        return store == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(store);
    }

    static synchronized boolean deleteConversation(String username, String conversationId) {
        Map<String, EMConversation> store = stores.get(username);
        return store != null && store.remove(conversationId) != null;
    }

    static synchronized List<EMGroup> groupsOf(String username) {
        List<EMGroup> joined = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.getMembers().contains(username)) {
                joined.add(group);
            }
        }
        return joined;
    }

    static synchronized void setNoPush(String username, List<String> groupIds, boolean noPush) {
        Set<String> set = noPushGroups.get(username);
        if (set == null) {
            set = new HashSet<>();
            noPushGroups.put(username, set);
        }
        if (noPush) {
            set.addAll(groupIds);
        } else {
            set.removeAll(groupIds);
        }
    }

    static synchronized List<String> noPushGroupsOf(String username) {
        Set<String> set = noPushGroups.get(username);
        return set == null ? Collections.<String>emptyList() : new ArrayList<>(set);
    }
}
