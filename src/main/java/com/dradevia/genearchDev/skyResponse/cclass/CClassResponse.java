package com.dradevia.genearchDev.skyResponse.cclass;

/**
 * Reply of the older class list call; nothing in the app reads it.
 */
public class CClassResponse {
}
