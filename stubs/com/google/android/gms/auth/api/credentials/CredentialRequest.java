// Stand-in for Google's Smart Lock CredentialRequest and its Builder.
package com.google.android.gms.auth.api.credentials;

/** What kind of saved credential to ask for. */
public final class CredentialRequest {
    public final boolean passwordLoginSupported;
    public final String[] accountTypes;

    CredentialRequest(boolean passwordLoginSupported, String[] accountTypes) {
        this.passwordLoginSupported = passwordLoginSupported;
        this.accountTypes = accountTypes;
    }

    /** Builds a request. */
    public static final class Builder {
        private boolean password;
        private String[] accountTypes = new String[0];

        public Builder setPasswordLoginSupported(boolean value) {
            password = value;
            return this;
        }

        public Builder setAccountTypes(String... types) {
            accountTypes = types == null ? new String[0] : types.clone();
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest(password, accountTypes);
        }
    }
}
