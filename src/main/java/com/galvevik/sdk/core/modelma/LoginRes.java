package com.galvevik.sdk.core.modelma;

/**
 * Body of the multi-acquirer (Macq) server API: login reply: token, user and merchant/terminal ids.
 */
public class LoginRes {
    private String token;
    private String username;
    private String mId;
    private String tId;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getmId() {
        return mId;
    }

    public String gettId() {
        return tId;
    }
}
