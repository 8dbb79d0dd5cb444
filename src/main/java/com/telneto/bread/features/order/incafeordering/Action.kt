/*
 * Pairs a button label with the callback that runs when it is tapped.
 */
package com.telneto.bread.features.order.incafeordering

data class Action(val label: String, val action: () -> Unit)
