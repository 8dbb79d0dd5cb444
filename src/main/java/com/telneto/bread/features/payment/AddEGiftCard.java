/*
 * Stateless payment action; the private constructor leaves INSTANCE as its only value.
 */
package com.telneto.bread.features.payment;

public final class AddEGiftCard implements PaymentAction {
    public static final AddEGiftCard INSTANCE = new AddEGiftCard();

    private AddEGiftCard() {
    }
}
