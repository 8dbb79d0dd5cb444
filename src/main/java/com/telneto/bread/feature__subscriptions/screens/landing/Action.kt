/*
 * Holds a titled, identified callback to run when an action is pressed.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

data class Action(
    val title: String,
    val onPress: () -> Unit,
    val id: String
)
