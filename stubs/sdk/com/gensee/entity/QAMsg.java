package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK: a question and answer of a recording.
 */
public class QAMsg {
}
