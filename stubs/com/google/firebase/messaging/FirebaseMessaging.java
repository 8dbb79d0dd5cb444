// Stand-in for Firebase Messaging's entry point. No push service is reached: the token task fails
// unless a test sets testToken.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

/** The device's push token. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /** The token to hand out; none unless a test sets it. */
    public static String testToken;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        if (testToken == null) return Task.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
        return Task.forResult(testToken);
    }
}
