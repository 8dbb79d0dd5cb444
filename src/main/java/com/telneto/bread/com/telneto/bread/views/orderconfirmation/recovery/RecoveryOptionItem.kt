/*
 * Holds one recovery option: its label, its click action, and an optional info action that
 * defaults to null.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.recovery

data class RecoveryOptionItem(
    val text: String,
    val action: () -> Unit,
    val infoAction: (() -> Unit)? = null
)
