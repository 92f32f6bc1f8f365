package com.hyphenate;

/**
 * Stand-in for the Easemob chat SDK: the callback of a login, logout or message send.
 * The stand-in calls it on the main thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
