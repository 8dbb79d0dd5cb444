package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.t_2
import kotlinx.coroutines.flow.FlowCollector

/** Maps each layout result to the index of the first item whose offset is not negative, or 0. */
internal class FirstVisibleIndexCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws if the flow emits anything other than a LazyListMeasureResult.
        val first = (value as LazyListMeasureResult).k.firstOrNull {
            (it as t_2).o >= 0
        }
        // If no item passes the check, including an empty list, 0 is emitted.
        downstream.emit((first as t_2?)?.a ?: 0)
    }
}
