package com.galvolin.bean;

/**
 * The answer to a code request; the code itself reaches the user by SMS, not in it.
 */
public class CodeBean {

    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
