package com.dradevia.genearchDev.skyResponse;

/**
 * Reply of the web shop's login.
 */
public class LoginResponse extends BaseSkyResponse {

    public boolean success() {
        return ResponseType.success.getDesc().equalsIgnoreCase(getType());
    }
}
