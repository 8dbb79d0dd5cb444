/*
 * Runs as a suspending block: it turns reads of the row's list state into a flow through
 * SnapshotFlows.toFlow, wraps that flow, and collects it with a collector built around the
 * choice-index holder. The receiving scope is not used.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.e_2
import androidx.compose.foundation.text.input.internal.a_2
import androidx.compose.material.e8_2
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.l_2
import snapshotflows.SnapshotFlows

/** Keeps the current choice index in step with the row's scroll position. */
internal class ChoiceIndexSyncLambda(
    private val rowState: LazyListState,
    private val currentChoiceIndex: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection suspends invoke until the flow completes or the calling coroutine is
        // cancelled, so the index is only updated while this block is still running.
        l_2.i(e8_2(
            SnapshotFlows.toFlow(
                e_2(rowState, 2)
            ), 1)
        ).collect(a_2(currentChoiceIndex, 12))
    }
}
