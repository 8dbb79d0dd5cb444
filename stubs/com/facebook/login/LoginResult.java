// Stand-in for the Facebook SDK's LoginResult: the token of a finished sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

/** The outcome of a Facebook sign-in. */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
