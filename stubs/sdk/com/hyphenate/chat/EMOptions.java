package com.hyphenate.chat;

/**
 * Stand-in for the Easemob chat SDK: the options EMClient.init is given. The app sets none.
 */
public class EMOptions {
}
