package com.dradevia.genearchDev.skyResponse;

/**
 * A plain reply of the web shop and class servers: the kind of result (type, "success" when it
 * worked, see ResponseType), its code ("100" when it worked) and its text. The shop puts the text
 * (or the new order's number) in content, the class server in message.
 */
public class BaseSkyResponse extends GlobalSkyResponse {

    private String type;
    private String code;
    private String content;
    private String message;

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }
}
