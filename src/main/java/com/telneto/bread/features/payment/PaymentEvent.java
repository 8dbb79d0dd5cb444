package com.telneto.bread.features.payment;

/**
 * Empty marker type for the events PaymentEventCollector dispatches on, such as CancelPayment and
 * PayPalError.
 */
public interface PaymentEvent {
}
