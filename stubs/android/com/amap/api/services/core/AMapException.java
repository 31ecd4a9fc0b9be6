/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which asks its maker's server: the outcome of a search; code 1000 is success.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    private final int errorCode;

    public AMapException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
