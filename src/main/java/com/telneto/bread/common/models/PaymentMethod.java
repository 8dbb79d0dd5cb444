/*
 * Minimal payment view: alias, card type, icon resource id and token.
 */
package com.telneto.bread.common.models;

public interface PaymentMethod {
    String getCardAlias();

    String getCardType();

    int getIconId();

    String getTokenValue();
}
