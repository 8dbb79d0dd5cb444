/*
 * Pairs a button label with the callback it runs.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

data class Action(
    val label: String,
    val action: () -> Unit
)
