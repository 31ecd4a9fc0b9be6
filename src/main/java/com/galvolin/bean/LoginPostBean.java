/*
 * Holds a username and password set once in the constructor, with no getters.
 */
package com.galvolin.bean;

public class LoginPostBean {

    private String username;
    private String password;

    public LoginPostBean(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
