/*
 * Stand-in for the Easemob chat SDK: told on the main thread when messages for the logged-in account
 * arrive.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
