/*
 * Pairs a button label with the handler run on press.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation

data class Action(
    val label: String,
    val action: () -> Unit
)
