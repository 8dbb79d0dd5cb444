package com.telneto.bread.com.telneto.bread.features.checkout

/**
 * A navigation step the checkout drawer is asked to take. The controller declares the flow; no
 * step is emitted on it yet.
 */
sealed interface CheckoutDrawerNavigationState
