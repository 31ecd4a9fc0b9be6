/*
 * Carries a new and an old password, set once by the constructor.
 */
package com.galvolin.bean;

public class ModifyPwdBean {

    private String newPassword;
    private String oldPassword;

    /**
     * Takes the new password first and the old one second. Because both are Strings, swapping them
     * still compiles.
     */
    public ModifyPwdBean(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }
}
