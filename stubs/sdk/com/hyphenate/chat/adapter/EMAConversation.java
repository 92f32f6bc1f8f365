package com.hyphenate.chat.adapter;

/**
 * Stand-in for the Easemob chat SDK: the object an EMConversation wraps (EMBase's type argument).
 * The stand-in keeps the conversation's state in EMConversation itself.
 */
public class EMAConversation {
}
