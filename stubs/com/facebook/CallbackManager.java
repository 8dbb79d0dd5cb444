// Stand-in for the Facebook SDK's CallbackManager: routes activity results to registered callbacks.
package com.facebook;

import android.content.Intent;

/** Hands activity results to the Facebook login callbacks. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Makes callback managers. */
    final class Factory {
        private Factory() {}

        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.Callbacks();
        }
    }
}
