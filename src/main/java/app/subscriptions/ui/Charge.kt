/*
 * Holds one charge's display name and its amount as text.
 */
package app.subscriptions.ui

data class Charge(val name: String, val amount: String)
