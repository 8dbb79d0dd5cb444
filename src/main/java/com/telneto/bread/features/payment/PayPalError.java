/*
 * Payment event carrying a string resource id, which PaymentEventCollector shows as a snackbar
 * message. Equality and hash use only that id.
 */
package com.telneto.bread.features.payment;

public final class PayPalError implements PaymentEvent {
    public final int errorStringId;

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof PayPalError) && this.errorStringId == ((PayPalError) other).errorStringId;
        }
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(this.errorStringId);
    }

    public String toString() {
        return "PayPalError(errorStringId=" + this.errorStringId + ")";
    }

    public PayPalError(int i) {
        this.errorStringId = i;
    }
}
