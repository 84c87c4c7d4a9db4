// Stand-in for the Facebook SDK's sign-in screen (not the real SDK): LoginButton starts it for a
// result, and it finishes at once with the token in the system property "facebook.token" (none:
// the sign-in is cancelled).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {

    public static final int REQUEST_CODE = 0xFB;
    public static final String TOKEN = "token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = System.getProperty("facebook.token", "");
        if (token.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra(TOKEN, token));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
