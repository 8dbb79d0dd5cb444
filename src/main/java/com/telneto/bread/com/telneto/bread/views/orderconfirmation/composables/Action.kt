/*
 * Pairs a text label with the ActionCallback it stands for.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import callbacks.ActionCallback

data class Action(
    val label: String,
    val action: ActionCallback
)
