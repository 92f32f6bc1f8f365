package com.dradevia.genearchDev.skyResponse.order;

/**
 * Reply of the order view call; nothing in the app reads it.
 */
public class OrderResponse {
}
