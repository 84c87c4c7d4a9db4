// Stand-in for the Facebook SDK (not the real SDK): only what this app calls. The current token is
// set when the stand-in sign-in completes (CallbackManager).
package com.facebook;

public final class AccessToken {

    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
