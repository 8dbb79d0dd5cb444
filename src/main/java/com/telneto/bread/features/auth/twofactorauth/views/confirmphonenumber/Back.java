/*
 * An action with no fields: equals holds for any two Back instances, and hashCode returns the
 * constant Boolean.hashCode(true), so equal instances always share a hash.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber;

public final class Back implements ConfirmPhoneNumberAction {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Back;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "Back(didEnable=true)";
    }
}
