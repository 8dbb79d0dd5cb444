// Stand-in for Google's Smart Lock Credentials entry point.
package com.google.android.gms.auth.api.credentials;

import android.content.Context;

/** Hands out the credentials client. */
public final class Credentials {
    private Credentials() {}

    public static CredentialsClient getClient(Context context) {
        return new CredentialsClient();
    }
}
