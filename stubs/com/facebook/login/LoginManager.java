// Stand-in for the Facebook SDK's LoginManager. Facebook sign-in is not available here: a login
// attempt ends in onError, unless a test has set AccessToken.setCurrentAccessToken, in which case
// that token is the result. Logging out clears the token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.Nullable;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;

/** Signs in with Facebook. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, @Nullable Collection<String> permissions) {
        finish();
    }

    public void logIn(Activity activity, @Nullable Collection<String> permissions) {
        finish();
    }

    private void finish() {
        if (callback == null) return;
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) callback.onError(new FacebookException("Facebook sign-in is not available"));
        else callback.onSuccess(new LoginResult(token));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The callback manager: no Facebook activity runs, so there is no result to route. */
    public static final class Callbacks implements CallbackManager {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
