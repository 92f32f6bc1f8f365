/*
 * Stand-in for the Easemob chat SDK: the body of an image message. No upload exists here, and the
 * app reads no image back from a message: a message list shows it as an image.
 */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
}
