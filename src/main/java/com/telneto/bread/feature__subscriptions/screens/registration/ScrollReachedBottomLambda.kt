/*
 * Turns the scroll state into a flow through an ActionCallback and watches it until it reports
 * true.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.telneto.bread.feature__subscriptions.screens.management.ActionCallback
import flows.FlowBuilders
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the flow derived from [scrollState] and sets [hasReachedBottom] once it emits true.
 */
class ScrollReachedBottomLambda(
    private val scrollState: ScrollState,
    private val hasReachedBottom: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = FlowBuilders.fromFunction(ActionCallback(scrollState, 5))
        // Kind 0 makes the collector ignore false, so the flag only ever changes to true here and
        // is never reset.
        flow.collect(BooleanStateCollector(hasReachedBottom, 0))
    }
}
