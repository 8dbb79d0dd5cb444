package com.telneto.bread.features.cart.addToCartHelper;

/**
 * Implemented by the AddToCartSuccess and AddToCartFailure singletons.
 */
public interface AddToCartOutcome {}
