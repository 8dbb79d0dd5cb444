/*
 * Stateless payment action; the private constructor leaves INSTANCE as its only value.
 */
package com.telneto.bread.features.payment;

public final class AddCreditCard implements PaymentAction {
    public static final AddCreditCard INSTANCE = new AddCreditCard();

    private AddCreditCard() {
    }
}
