/*
 * A stateless UpsellState singleton; the private constructor leaves INSTANCE as its only value.
 */
package com.telneto.bread.features.pdp.upsell;

public final class UpsellHidden implements UpsellState {
    public static final UpsellHidden INSTANCE = new UpsellHidden();

    private UpsellHidden() {}
}
