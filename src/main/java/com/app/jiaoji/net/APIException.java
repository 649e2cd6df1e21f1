package com.app.jiaoji.net;

/**
 * A reply the server marked as failed; the message is the server's description.
 */
public class APIException extends RuntimeException {
    public final String stateCode;

    public APIException(String stateCode, String description) {
        super(description);
        this.stateCode = stateCode;
    }
}
