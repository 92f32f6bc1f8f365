package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK: a chat message of a recording.
 */
public class ChatMsg {
}
