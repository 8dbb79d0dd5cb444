// Stand-in for Google's Smart Lock CredentialsClient. No credential store is reachable here: a
// request fails with SIGN_IN_REQUIRED, so sign-in never happens by itself.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/** Reads saved credentials. */
public class CredentialsClient {
    public static final int SIGN_IN_REQUIRED = 4;

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        return Task.forException(new ApiException(new Status(SIGN_IN_REQUIRED, "No saved credentials")));
    }

    public Task<Void> disableAutoSignIn() {
        return Task.forResult(null);
    }
}
