/*
 * Payment action carrying whether the campus card should be saved. Equality and hash use only that
 * flag, so any two instances with the same flag compare equal.
 */
package com.telneto.bread.features.payment;

public final class AddCampusCard implements PaymentAction {
    public final boolean shouldSave;

    public boolean equals(Object other) {
        if (this != other) {
            // A false result comes either from a different type or from a different shouldSave
            // value.
            return (other instanceof AddCampusCard) && this.shouldSave == ((AddCampusCard) other).shouldSave;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.shouldSave);
    }

    public String toString() {
        return com.braze.jetpackcompose.contentcards.g_2.w(new StringBuilder("AddCampusCard(shouldSave="), this.shouldSave, ")");
    }

    public AddCampusCard(boolean z) {
        this.shouldSave = z;
    }
}
