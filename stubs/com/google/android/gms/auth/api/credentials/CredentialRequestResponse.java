// Stand-in for Google's Smart Lock CredentialRequestResponse.
package com.google.android.gms.auth.api.credentials;

/** The credential a request found. */
public class CredentialRequestResponse {
    private final Credential credential;

    public CredentialRequestResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
