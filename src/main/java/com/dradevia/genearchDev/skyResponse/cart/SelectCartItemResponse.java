package com.dradevia.genearchDev.skyResponse.cart;

import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;

/**
 * Reply of picking or unpicking a cart item: the result message and the cart as it is now.
 */
public class SelectCartItemResponse {

    private BaseSkyResponse message;
    private Cart cart;

    public BaseSkyResponse getMessage() {
        return message;
    }

    public Cart getCart() {
        return cart;
    }
}
