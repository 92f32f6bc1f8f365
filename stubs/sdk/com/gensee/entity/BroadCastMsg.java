package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK: a broadcast message of a recording.
 */
public class BroadCastMsg {
}
