/*
 * A marker interface with no methods, implemented by the cart's state singletons and its toggle
 * events.
 */
package com.telneto.bread.features.cart;

public interface CartEvent {}
