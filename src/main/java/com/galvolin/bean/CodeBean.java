package com.galvolin.bean;

/**
 * The SMS code the server sent.
 */
public class CodeBean {

    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
