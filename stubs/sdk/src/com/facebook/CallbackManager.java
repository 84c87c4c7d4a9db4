// Stand-in for the Facebook SDK (not the real SDK): only what this app calls. A LoginButton
// registers its callback here, and the screen hands its activity results on: the result of the
// stand-in sign-in screen completes the sign-in. Its token becomes the current AccessToken, the
// callback gets onSuccess, then started ProfileTrackers hear of the new Profile; without a token
// the callback gets onCancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;
import com.facebook.login.SignInActivity;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Callbacks();
        }
    }

    /** What Factory creates: it keeps the callback that a LoginButton registers. */
    class Callbacks implements CallbackManager {

        private FacebookCallback<LoginResult> callback;

        public void register(FacebookCallback<LoginResult> callback) {
            this.callback = callback;
        }

        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != SignInActivity.REQUEST_CODE || callback == null) {
                return false;
            }
            String token = data == null ? null : data.getStringExtra(SignInActivity.TOKEN);
            if (resultCode != Activity.RESULT_OK || token == null) {
                callback.onCancel();
                return true;
            }
            AccessToken accessToken = new AccessToken(token);
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
            Profile.setCurrentProfile(new Profile());
            return true;
        }
    }
}
