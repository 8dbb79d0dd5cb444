/*
 * A stateless UpsellState singleton; since INSTANCE is its only value, identity comparison works.
 */
package com.telneto.bread.features.pdp.upsell;

public final class UpsellVisible implements UpsellState {
    public static final UpsellVisible INSTANCE = new UpsellVisible();

    private UpsellVisible() {}
}
