package com.gensee.taskret;

/**
 * Stand-in for the Gensee SDK: the answer of an SDK task (ok, code, message).
 */
public interface OnTaskRet {
    void onTaskRet(boolean ok, int code, String message);
}
