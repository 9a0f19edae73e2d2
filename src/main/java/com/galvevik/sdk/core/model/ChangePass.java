/*
 * Collects the username, current password and the new password typed twice, each through a
 * write-only setter; nothing in the class compares newPassword with confirmPassword.
 */
package com.galvevik.sdk.core.model;

/**
 * Request to change the account password.
 */
public class ChangePass {
    private String username;
    private String password;
    private String newPassword;
    private String confirmPassword;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
