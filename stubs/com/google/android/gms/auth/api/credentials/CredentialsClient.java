// Stand-in for Google's Smart Lock CredentialsClient. No credential store is reachable here: turning
// auto sign-in off has nothing to change.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.tasks.Task;

/** The Smart Lock client. */
public class CredentialsClient {
    public Task<Void> disableAutoSignIn() {
        return Task.forResult(null);
    }
}
