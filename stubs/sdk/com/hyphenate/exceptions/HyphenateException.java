package com.hyphenate.exceptions;

/**
 * Stand-in for the Easemob chat SDK: the checked exception of the SDK's blocking calls.
 */
public class HyphenateException extends Exception {
    public HyphenateException(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
