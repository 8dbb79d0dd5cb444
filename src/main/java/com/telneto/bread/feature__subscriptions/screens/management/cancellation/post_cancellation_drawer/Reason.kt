/*
 * A cancellation reason with a title, a numeric id, a select callback and mutable selected state
 * observed by the UI.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.runtime.MutableState
import com.telneto.bread.com.telneto.bread.features.checkout.ActionCallback

data class Reason(
    val title:String,
    val id:Int,
    val onSelect: () -> Unit,
    val selected:MutableState<Boolean>
)
