/*
 * Stateless payment event; PaymentEventCollector handles it by clearing the view model's pending
 * token.
 */
package com.telneto.bread.features.payment;

public final class CancelPayment implements PaymentEvent {
    public static final CancelPayment INSTANCE = new CancelPayment();

    private CancelPayment() {
    }
}
