/*
 * Acts as a one-argument callback for a reason option, where mode decides which type p1 is cast
 * to.
 */
package com.telneto.bread.feature__subscriptions.screens.management.cancellation.post_cancellation_drawer

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2

// mode 0 applies the reason's semantics; any other mode handles a selection change
class ReasonCallback(val reason: ReasonOption, val mode: Int):
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                e0_2.g(receiver, reason.label)
            }
            else -> {
                // Casting a non-Boolean throws ClassCastException; selected is set first, so the
                // new value is already in place when onSelect runs.
                val checked = p1 as Boolean
                reason.selected.value = checked
                reason.onSelect()
            }
        }
    }
}
