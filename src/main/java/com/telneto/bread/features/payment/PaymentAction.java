package com.telneto.bread.features.payment;

/**
 * Empty marker type implemented by the add-card and add-PayPal actions shown here.
 */
public interface PaymentAction {
}
