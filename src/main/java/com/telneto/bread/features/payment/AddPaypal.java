/*
 * Payment action carrying whether the PayPal account should be saved. Equality and hash depend
 * only on that flag, so instances with equal flags are interchangeable.
 */
package com.telneto.bread.features.payment;

public final class AddPaypal implements PaymentAction {
    public final boolean shouldSave;

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof AddPaypal) && this.shouldSave == ((AddPaypal) other).shouldSave;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.shouldSave);
    }

    public String toString() {
        return com.braze.jetpackcompose.contentcards.g_2.w(new StringBuilder("AddPaypal(shouldSave="), this.shouldSave, ")");
    }

    public AddPaypal(boolean z) {
        this.shouldSave = z;
    }
}
