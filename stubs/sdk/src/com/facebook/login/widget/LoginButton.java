// Stand-in for the Facebook SDK (not the real SDK): only what this app calls. A tap signs in at
// once with the token in the system property "facebook.token" (empty: the sign-in is cancelled):
// the token becomes the current AccessToken, the callback gets onSuccess, then started
// ProfileTrackers hear of the new Profile.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Facebook");
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                entrar();
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void entrar() {
        if (callback == null) {
            return;
        }
        String token = System.getProperty("facebook.token", "");
        if (token.length() == 0) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(token);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        Profile.setCurrentProfile(new Profile());
    }
}
