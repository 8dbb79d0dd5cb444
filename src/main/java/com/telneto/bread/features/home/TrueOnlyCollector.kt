/*
 * Forwards only true values to the wrapped Boolean collector; each false emission is dropped.
 */
package com.telneto.bread.features.home

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value == true) {
            collector.emit(value)
        }
    }
}
