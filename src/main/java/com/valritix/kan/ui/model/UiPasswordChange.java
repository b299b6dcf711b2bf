/*
 * Carries the three password fields of a change form as submitted. Nothing here compares the new
 * password with its confirmation or checks the old one.
 */
package com.valritix.kan.ui.model;

public class UiPasswordChange {

    private String oldPassword;
    private String newPassword;
    private String newPasswordConfirm;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNewPasswordConfirm() {
        return newPasswordConfirm;
    }

    public void setNewPasswordConfirm(String newPasswordConfirm) {
        this.newPasswordConfirm = newPasswordConfirm;
    }
}
