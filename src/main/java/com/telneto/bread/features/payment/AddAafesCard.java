/*
 * Stateless payment action; the private constructor leaves INSTANCE as its only value.
 */
package com.telneto.bread.features.payment;

public final class AddAafesCard implements PaymentAction {
    public static final AddAafesCard INSTANCE = new AddAafesCard();

    private AddAafesCard() {
    }
}
