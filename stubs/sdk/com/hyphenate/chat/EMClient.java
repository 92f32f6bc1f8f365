/*
 * Stand-in for the Easemob chat SDK: the client of the in-process chat service ({@link ChatService}):
 * the logged-in account and its managers. Callbacks and listeners are called on the main thread, after
 * the call that caused them has returned.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private EMOptions options;
    private Context context;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Initialises the client for the application; another application (a new process) starts without
     * the listeners of the one before.
     */
    public void init(Context context, EMOptions options) {
        if (this.context != context) {
            this.context = context;
            chatManager.clearListeners();
            connectionListeners.clear();
        }
        this.options = options;
    }

    public EMOptions getOptions() {
        return options;
    }

    /**
     * Logs in by the rule of {@link ChatService}: the account and password that the backend set, with no
     * other account logged in.
     */
    public void login(final String username, String password, final EMCallBack callback) {
        final int code = ChatService.checkLogin(username, password, currentUser);
        if (code == 0) {
            currentUser = username;
            groupManager.clear();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    callback.onError(code, ChatService.describe(code));
                    return;
                }
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /**
     * Ends the session; answers 0 (done).
     */
    public int logout(boolean unbindToken) {
        currentUser = null;
        groupManager.clear();
        return 0;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /**
     * The logged-in account, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Sets the logged-in account's nickname on the service; false when no account is logged in.
     */
    public boolean updateCurrentUserNick(String nickname) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        ChatService.setNickname(user, nickname);
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
