/*
 * Stand-in for the Easemob chat SDK: the body of an image message. No upload exists here, and the
 * app reads no image back from a message: a conversation list shows it as "[图片]".
 */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
}
