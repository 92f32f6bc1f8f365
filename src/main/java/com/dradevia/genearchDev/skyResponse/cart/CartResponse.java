package com.dradevia.genearchDev.skyResponse.cart;

/**
 * Reply of the cart list.
 */
public class CartResponse {

    private Cart cart;

    public Cart getCart() {
        return cart;
    }
}
