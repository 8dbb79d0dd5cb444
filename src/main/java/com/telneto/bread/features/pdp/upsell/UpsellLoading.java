/*
 * A stateless UpsellState singleton whose private constructor makes INSTANCE its sole value.
 */
package com.telneto.bread.features.pdp.upsell;

public final class UpsellLoading implements UpsellState {
    public static final UpsellLoading INSTANCE = new UpsellLoading();

    private UpsellLoading() {}
}
