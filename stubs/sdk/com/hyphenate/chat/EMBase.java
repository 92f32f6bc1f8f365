package com.hyphenate.chat;

/**
 * Stand-in for the Easemob chat SDK: the base of the SDK's objects, holding the wrapped object.
 * Public with a public no-arg constructor, because the app's own SkyConversation extends it and is
 * Serializable.
 */
public class EMBase<T> {
    protected T emaObject;

    public EMBase() {
    }
}
