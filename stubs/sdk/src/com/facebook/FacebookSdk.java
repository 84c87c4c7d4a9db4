// Stand-in for the Facebook SDK (not the real SDK): only what this app calls. Sign-in is simulated
// by LoginButton's stand-in sign-in screen, from the system property "facebook.token".
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
