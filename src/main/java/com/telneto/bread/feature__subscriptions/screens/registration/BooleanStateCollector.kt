package com.telneto.bread.feature__subscriptions.screens.registration

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets [state] to true: for kind 0 only when the emitted value is true, otherwise on every emission.
 */
class BooleanStateCollector(
    private val state: MutableState<Boolean>,
    private val kind: Int
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Neither branch ever sets false, so once state is true it stays true for this collector.
        if (kind == 0) {
            if (value) {
                state.value = true
            }
        } else {
            state.value = true
        }
    }
}
