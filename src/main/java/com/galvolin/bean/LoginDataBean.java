package com.galvolin.bean;

/**
 * The user the server logged in.
 */
public class LoginDataBean {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
