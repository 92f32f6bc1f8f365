/*
 * Stand-in for AndroidEventBus (org.simple.eventbus): the thread a subscriber method runs on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread: at once when posted there, else through the main looper. */
    MAIN
}
