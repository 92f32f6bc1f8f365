package com.gensee.common;

/**
 * Stand-in for the Gensee SDK: the kind of Gensee site a recording is on.
 */
public enum ServiceType {
    WEBCAST
}
