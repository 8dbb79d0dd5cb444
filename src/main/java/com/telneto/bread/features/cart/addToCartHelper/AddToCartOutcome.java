package com.telneto.bread.features.cart.addToCartHelper;

/**
 * Implemented by the AddToCartSuccess and AddToCartFailure singletons; an outcome is an
 * AddToCartResult, what AddToCartHelper's add calls return.
 */
public interface AddToCartOutcome extends AddToCartResult {}
