/*
 * A code-entry state carrying one flag, where equality and hashing use only isEnabled, so two
 * instances with the same flag compare equal and hash alike.
 */
package com.telneto.bread.features.auth.twofactorauth.views.codeentry;

public final class CompleteActivity extends CodeEntryState {
    public final boolean isEnabled;

    public CompleteActivity(boolean isEnabled) {
        super(0);
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference short-circuits to true; otherwise a different class or a different
        // flag gives false.
        if (this != obj) {
            return (obj instanceof CompleteActivity) && this.isEnabled == ((CompleteActivity) obj).isEnabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public final String toString() {
        return com.braze.jetpackcompose.contentcards.g_2.w(new StringBuilder("CompleteActivity(isEnabled="), this.isEnabled, ")");
    }
}
