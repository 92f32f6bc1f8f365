package com.dradevia.genearchDev.skyResponse.cart;

import com.dradevia.genearchDev.skyResponse.BaseSkyResponse;

/**
 * Reply of removing classes from the cart: the result message.
 */
public class DeleteCartResponse {

    private BaseSkyResponse message;

    public BaseSkyResponse getMessage() {
        return message;
    }
}
