package com.telneto.bread.features.cart.addToCartHelper;

/**
 * Marker interface with no methods; the success and failure singletons implement it through
 * AddToCartOutcome.
 */
public interface AddToCartResult {}
