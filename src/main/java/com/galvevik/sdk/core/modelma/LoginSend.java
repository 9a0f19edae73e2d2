package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: login with account and password.
 */
public class LoginSend {
    private String username;
    private String password;

    public LoginSend(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
