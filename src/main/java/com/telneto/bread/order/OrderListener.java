package com.telneto.bread.order;

/**
 * Told when DynamicPricing stores new pricing rules; listeners that keep no prices ignore it.
 */
public interface OrderListener {
    default void onPricingRulesUpdated() {}
}
