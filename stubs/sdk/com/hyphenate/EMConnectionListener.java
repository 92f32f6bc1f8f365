package com.hyphenate;

/**
 * Stand-in for the Easemob chat SDK: told on the main thread when the client's session with the chat
 * service starts (onConnected, after a login) or is lost (onDisconnected).
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
