package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import com.telneto.bread.common.extensions.StringResource

/**
 * Pairs a string-resource label with the callback run when it is pressed.
 */
data class Action(
    val label: StringResource,
    val action: () -> Unit
)
