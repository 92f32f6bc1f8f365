package com.hyphenate.chat;

/**
 * Stand-in for the Easemob chat SDK: the content of a message (text or image).
 */
public abstract class EMMessageBody {
}
