package com.dradevia.genearchDev.bean;

/**
 * Reply of changing how a cart item is bought; the app reads none of its fields.
 */
public class UpdateClassCountBean {
}
