/*
 * Pairs a button label with the callback it runs when tapped.
 */
package app.subscriptions.ui

data class Action(val label: String, val onClick: () -> Unit)
