/*
 * Carries a phone number, a password and a captcha, all set once by the constructor, with no
 * getters or setters.
 */
package com.galvolin.bean;

public class ForgetPwdPostBean {

    private String phone;
    private String password;
    private String captcha;

    public ForgetPwdPostBean(String phone, String password, String captcha) {
        this.phone = phone;
        this.password = password;
        this.captcha = captcha;
    }
}
