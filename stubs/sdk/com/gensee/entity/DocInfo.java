package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK: a document (slides) of a recording. The stand-in's recordings have none.
 */
public class DocInfo {
}
