package com.dradevia.genearchDev.skyResponse.cart;

import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;

/**
 * Reply of adding a class to the cart: the result and its text.
 */
public class AddCartResponse extends BaseSkyResponse {
}
