/*
 * Stand-in for Novate (com.tamic.novate): the error a BaseSubscriber hands to the app, with a code
 * (an HTTP status, or one of the codes below) and a message.
 */
package com.tamic.novate;

public class Throwable extends Exception {
    /** No connection, refused, unknown host or time-out. */
    public static final int NETWORK_ERROR = 1002;
    /** The body could not be read as the type the service declares. */
    public static final int PARSE_ERROR = 1001;
    /** Anything else. */
    public static final int UNKNOWN = 1000;

    private final int code;

    public Throwable(java.lang.Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
