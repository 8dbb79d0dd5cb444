/*
 * One selectable reward row: name, optionId, select callback and n2_2 selected flag.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation

import androidx.compose.runtime.n2_2
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback

data class Offer(
    val name: String,
    val id: Long,
    val onSelect: ActionCallback,
    val selected: n2_2<Boolean>
)
