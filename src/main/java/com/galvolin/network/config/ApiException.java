package com.galvolin.network.config;

/**
 * A failure code from the server, with the server's message.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
